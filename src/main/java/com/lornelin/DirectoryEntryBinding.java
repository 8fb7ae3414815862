/*
 * Concrete binding for one directory place entry: it casts the mapped views into its parent's
 * fields, then keeps them in step with a PlaceViewModel through a long of dirty bits. Observable
 * changes reach onFieldChange, set one bit each and request a rebind; setViewModel sets its own
 * bit. executeBindings takes and clears the bits under the lock, re-reads only the observables
 * whose masks match and pushes the values into the image and text views. Click listeners are
 * attached only on a full invalidate and go through onItemClick to onOpen, onSelect or onContact.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.directory.place.PlaceViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;
import com.lornelin.rightnurse.R;

/**
 * Binds one place entry in the directory list to a PlaceViewModel. Dirty bits: 0x1 avatar, 0x2
 * phoneNumber, 0x4 highlightedName, 0x8 location, 0x10 view model replaced, 0x20 full invalidate.
 */
public class DirectoryEntryBinding extends DirectoryDetailBinding implements ItemClickListener.ItemClickCallback {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 7 to 14 of the bindings array; the
     * bound views in slots 0 to 6 are filled by mapBindings itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hospital_divider, 7);
        sViewsWithIds.put(R.id.phone_number_divider, 8);
        sViewsWithIds.put(R.id.second_keyline_start, 9);
        sViewsWithIds.put(R.id.first_keyline_top, 10);
        sViewsWithIds.put(R.id.first_keyline_end, 11);
        sViewsWithIds.put(R.id.first_keyline_bottom, 12);
        sViewsWithIds.put(R.id.first_keyline_start, 13);
        sViewsWithIds.put(R.id.trust_icon, 14);
    }

    /**
     * The card and inner layout live only in this class, not in the parent; the card receives the
     * whole-entry click listener.
     */
    private final CardView mCardView;
    private final ConstraintLayout mRootLayout;
    /**
     * Built once in the constructor, each listener carries the source id that onItemClick switches
     * on: mCallback2 has id 1, mCallback3 id 2 and mCallback4 id 3.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // value type used as dirty flags in bound values
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 15-slot array (indices 0 to 14), which the private
     * constructor then casts into typed views.
     */
    public DirectoryEntryBinding(final DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                15, sIncludes, sViewsWithIds));
    }

    private DirectoryEntryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observable slots later used with updateRegistration (0 avatar to
        // 3 location). The casts must follow the parent constructor's parameter order, so a change
        // to the layout or the parent signature must change both together.
        super(bindingComponent, root, 4
                , (DetailActionButtonsView) bindings[6]
                , (ImageView) bindings[2]
                , (Guideline) bindings[12]
                , (Guideline) bindings[11]
                , (Guideline) bindings[13]
                , (Guideline) bindings[10]
                , (TextView) bindings[4]
                , (View) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[8]
                , (Guideline) bindings[9]
                , (ImageView) bindings[14]
        );
        // Clears the tags mapBindings used to locate each bound view, now that the references are
        // held in fields.
        this.actionButtons.setTag(null);
        this.avatarImage.setTag(null);
        this.hospitalNameText.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.placeNameText.setTag(null);
        this.detailText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickListener(this, 3);
        mCallback2 = new ItemClickListener(this, 1);
        mCallback3 = new ItemClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidate bit and
        // schedules the first executeBindings, which attaches the listeners and reads whichever
        // view model is set by the time it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x20 is contained in every mask in executeBindings (0x3f,
            // 0x31, 0x32, 0x34 and 0x38), so this one bit forces a complete pass, listener setup
            // included.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((PlaceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 1 holds phoneNumber, 2 holds
        // highlightedName and 3 holds location.
        switch (localFieldId) {
            // Slot 0 holds the avatar field.
            case 0:
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPhoneNumber(
                        (ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onChangeViewModelHighlightedName(
                        (ObservableField<CharSequence>) object, fieldId);
            case 3:
                return onChangeViewModelLocation(
                        (ObservableField<CharSequence>) object, fieldId);
        }
        // Unknown slots report no change, so the base class requests no rebind for them.
        return false;
    }

    /**
     * fieldId 0 stands for a change of the whole ObservableField, which is what its set() reports;
     * any other id returns false. Returning true makes the base class request a rebind, which then
     * finds bit 0x1.
     */
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the avatar handler, marking 0x2 so that only detailText is refreshed.
     */
    private boolean onChangeViewModelPhoneNumber(
            ObservableField<CharSequence> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which selects the placeNameText update.
     */
    private boolean onChangeViewModelHighlightedName(
            ObservableField<CharSequence> ViewModelHighlightedName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8, which selects the hospitalNameText update.
     */
    private boolean onChangeViewModelLocation(ObservableField<CharSequence> ViewModelLocation,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A null view model is accepted; the next pass then drops all four registrations and sets
     * every bound view to null.
     */
    @Override
    public void setViewModel(PlaceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 15 changed, then schedules a rebind.
        // Because 0x10 is in all four field masks, every observable is re-read and re-registered
        // against the new model, while the listeners, which need 0x20, stay as they are.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelAvatarGet = null;
        java.lang.CharSequence viewModelHighlightedNameGet = null;
        java.lang.CharSequence viewModelLocationGet = null;
        java.lang.CharSequence viewModelPhoneNumberGet = null;
        // Snapshot and clear under the lock: a field change landing while this pass runs sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below uses the same model even if setViewModel runs meanwhile.
        PlaceViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits; with no bits set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: an avatar change leaves flags at 0x1. Here 0x1 & 0x31 is nonzero, but 0x1 &
            // 0x32, 0x34 and 0x38 are all zero, so only the avatar is re-read and reloaded.
            if ((dirtyFlags & 0x31L) != 0) {

                ObservableField<String> ViewModelAvatar = null;
                if (viewModel != null) {
                    ViewModelAvatar = viewModel.getAvatar();
                }
                // Points slot 0's listener at the current avatar field, or drops it when there is
                // none, so later changes arrive in onFieldChange with localFieldId 0.
                updateRegistration(0, ViewModelAvatar);


                if (ViewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatarGet = ViewModelAvatar.get();
                }
            }
            // Runs for a phone change (0x2), a new model (0x10) or a full invalidate (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                ObservableField<CharSequence> ViewModelPhoneNumber = null;
                if (viewModel != null) {
                    ViewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateRegistration(1, ViewModelPhoneNumber);

                if (ViewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = ViewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                ObservableField<CharSequence> ViewModelHighlightedName = null;
                if (viewModel != null) {
                    ViewModelHighlightedName = viewModel.getHighlightedName();
                }
                updateRegistration(2, ViewModelHighlightedName);

                if (ViewModelHighlightedName != null) {
                    // read viewModel.highlightedName.get()
                    viewModelHighlightedNameGet = ViewModelHighlightedName.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                ObservableField<CharSequence> ViewModelLocation = null;
                if (viewModel != null) {
                    ViewModelLocation = viewModel.getLocation();
                }
                updateRegistration(3, ViewModelLocation);

                if (ViewModelLocation != null) {
                    viewModelLocationGet = ViewModelLocation.get();
                }
            }
        }
        // Listeners are attached only on a full invalidate, as from the constructor's
        // invalidateAll; setViewModel alone never reattaches them.
        if ((dirtyFlags & 0x20L) != 0) {
            // The call button gets source id 2 and the direction button id 3; onItemClick shows
            // where each one goes.
            this.actionButtons.setOnCallClicked(mCallback3);
            this.actionButtons.setOnDirectionClicked(mCallback4);
            this.mCardView.setOnClickListener(mCallback2);
        }
        // Same mask as the read block above, so the view receives only a value freshly read in
        // this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            // The avatar string is handed to the image loader. A null value is
            // passed through as is.
            ImageViewKt.loadImage(this.avatarImage, viewModelAvatarGet, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The location (hospital name) is shown in hospitalNameText.
            TextViewBindingAdapter.setText(this.hospitalNameText, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.placeNameText, viewModelHighlightedNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelPhoneNumberGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Each case copies this.viewModel into a local, checks it for null and calls one handler,
        // so a click with no model set does nothing.
        switch (sourceId) {
            // Id 1 comes from the card click and calls onOpen.
            case 1: {
                // localize variables for thread safety
                // viewModel
                PlaceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onOpen();
                }
                break;
            }
            // Id 2 comes from the call button and calls onSelect.
            case 2: {
                // localize variables for thread safety
                // viewModel
                PlaceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSelect();
                }
                break;
            }
            // Id 3 comes from the direction button and calls onContact.
            case 3: {
                // localize variables for thread safety
                // viewModel
                PlaceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContact();
                }
                break;
            }
        }
    }
}
