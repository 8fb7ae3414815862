/*
 * Binds an OfferItemViewModel to an offer row: the author's image and name, a "by" line built from
 * the bank admin's name, and the offer status label with its text colour. Setting the view model,
 * or a change in its observed statusColor or offer field, sets bits in a dirty mask and requests a
 * rebind. executeBindings then takes and clears that mask under the lock and refreshes only the
 * views tied to the set bits. The two observable fields are registered again on each pass under
 * local ids 0 and 1, and onFieldChange uses those ids to route change callbacks.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.business.offer.Offer;
import com.lornelin.core.data.model.business.offer.OfferStatus;
import com.lornelin.core.data.model.user.DetailedUser;
import com.lornelin.profile.DataObject;
import com.lornelin.feature.home.shift.detail.OfferItemViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ItemShiftOfferBinding extends ShiftDetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes 
        = null;
    private static final SparseIntArray sViewsWithIds
        = null;
    private final android.widget.TextView byNameView;

    /**
     * Dirty mask bits: 0x1 statusColor, 0x2 offer, 0x4 view model, 0x8 full refresh; starting at
     * all ones makes the first pass update every view.
     */
    private long mDirtyFlags = -1L;
    public ItemShiftOfferBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Four tagged views are collected from the roots; index 3 becomes the by-name text view
        // and the others go to the superclass.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ItemShiftOfferBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 matches the two local field ids (0 and 1) that onFieldChange handles.
        super(bindingComponent, roots[0]
            , 2
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mIcon.setTag(null);
        this.mTitle.setTag(null);
        this.byNameView = (android.widget.TextView) bindings[3];
        this.byNameView.setTag(null);
        this.mSubtitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set by no other path and falls inside the masks 0xf, 0xd and 0xe used
                // below, so a full invalidate runs every block; for example 0x8 & 0xd = 0x8, which
                // is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15, the view model, is accepted; any other id is ignored and reported
        // with false.
        if (15 == variableId) {
            setViewModel((OfferItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OfferItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is contained in both 0xd and 0xe, so a new view model refreshes both the colour
            // and the offer views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the status colour, 1 for the
        // offer; true means the change marked the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 1 :
                return onOfferChanged((ObservableField<Offer>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt DataBindingProperty, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the colour dirty; other ids are
        // ignored.
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOfferChanged(ObservableField<Offer> DataBindingProperty, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a change arriving during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatusColorGet = 0;
        java.lang.String offerAuthorProfileImage = null;
        java.lang.String offerAuthorAuthorName = null;
        java.lang.String offerStatusLabel = null;
        java.lang.String offerByNameBankAdminNameAndroidStringShiftDetailByNameBankAdminName = null;
        OfferItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is statusColor, view model or full refresh; an offer-only change (0x2) skips
            // this read.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt viewModelStatusColor = null;
                if (viewModel != null) {
                    // read getViewModel().getStatusColor()
                    viewModelStatusColor = viewModel.getStatusColor();
                }
                // Registering again, even with null, moves the listener from a previous view
                // model's field to the current one.
                updateRegistration(0, viewModelStatusColor);
                if (viewModelStatusColor != null) {
                    // With no view model or field, the colour stays 0.
                    viewModelStatusColorGet = viewModelStatusColor.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Offer> viewModelOffer = null;
                if (viewModel != null) {
                    // read getViewModel().getOffer()
                    viewModelOffer = viewModel.getOffer();
                }
                updateRegistration(1, viewModelOffer);
                Offer offer = null;
                if (viewModelOffer != null) {
                    offer = viewModelOffer.get();
                }
                DetailedUser offerAuthor = null;
                OfferStatus offerStatus = null;
                DataObject offerBankAdmin = null;
                if (offer != null) {
                    // The author shown comes from getNurseOrDoctor.
                    offerAuthor = offer.getNurseOrDoctor();
                    offerStatus = offer.getOfferStatus();
                    offerBankAdmin = offer.getBankAdmin();
                }
                if (offerAuthor != null) {
                    // read offer.getAuthor().getProfileImage()
                    offerAuthorProfileImage = offerAuthor.getProfileImage();
                    // read offer.getAuthor().getAuthorName()
                    offerAuthorAuthorName = offerAuthor.getName();
                }
                offerStatusLabel = (offerStatus != null) ? offerStatus.getName() : null;
                // read offer.getBankAdmin().getName()
                java.lang.String offerByNameBankAdminName = (offerBankAdmin != null) ? offerBankAdmin.getName() : null;
                // The resource string is formatted whenever the offer branch runs, even when the
                // admin name is null.
                offerByNameBankAdminNameAndroidStringShiftDetailByNameBankAdminName = byNameView.getResources().getString(R.string.shift_detail_by_name, offerByNameBankAdminName);
            }
        }
        // Text and image are written only under 0xe; a colour-only change gives 0x1 & 0xe = 0, so
        // it leaves them untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            ImageViewKt.loadImage(this.mIcon, offerAuthorProfileImage, null);
            TextViewBindingAdapter.setText(this.mTitle, offerAuthorAuthorName);
            TextViewBindingAdapter.setText(this.byNameView, offerByNameBankAdminNameAndroidStringShiftDetailByNameBankAdminName);
            TextViewBindingAdapter.setText(this.mSubtitle, offerStatusLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Without a view model the colour value passed here is 0.
            TextViewKt.setTextColorResource(this.mSubtitle, viewModelStatusColorGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.statusColor
        flag 1 (0x2L): viewModel.offer
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
