/*
 * Binds the offer reply screen's views to an OfferReplyViewModel held in mViewModel. Six
 * observables from the view model are registered under local ids 0 to 5, and each change sets one
 * bit in dirtyFlags. executeBindings then takes a snapshot of the bits, rereads only the matching
 * values and writes only the matching views. setViewModel and invalidateAll set bits that every
 * block tests, so the next pass rereads everything. The footer include is a contained binding: its
 * pending work counts toward this binding's, and it is executed at the end of every pass.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.core.data.model.business.offer.Offer;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.profile.DataObject;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.offer.detail.ContractorOfferInformationView;
import com.lornelin.feature.home.offer.reply.OfferReplyViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.rightnurse.R;

import java.util.List;

public class ActivityOfferReplyBinding extends OfferReplyBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    /**
     * Pending-work bits: 0x1 loading, 0x2 offer count, 0x4 state, 0x8 flag, 0x10 title, 0x20
     * cancel text, 0x40 cancel reason include, 0x80 new view model, 0x100 full invalidation. The
     * field is read and written under synchronized(this), and the initial -1 is replaced by 0x100
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    private final CoordinatorLayout mboundView0;
    private final ContractorOfferInformationView offerInformation;
    /**
     * Not exposed by the superclass; its visibility follows isOfferInformationVisible together
     * with offerInformation.
     */
    private final TextView mboundView3;

    static {
        // There are twelve binding slots. The include in slot 6 is item_cancel_reason, and its
        // binding lands in slot 8, which is why the private constructor casts slot 6 to CardView
        // and slot 8 to ItemCancelReasonBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(
            6,
            new String[] {"item_cancel_reason"},
            new int[] {8},
            new int[] {
                R.layout.item_cancel_reason
            });

        // Views that have ids but no expressions get fixed slots 9 to 11 so mapBindings can place
        // them; they are handed to the superclass and never updated here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollview, 9);
        VIEW_IDS.put(R.id.main_container, 10);
        VIEW_IDS.put(R.id.shift_detail_card, 11);
    }

    public ActivityOfferReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    /**
     * Only fieldId 0, a change of the whole observable, sets a bit; returning true is what lets
     * the base class schedule a rebind, and any other id returns false with no effect. The other
     * onChange handlers follow the same pattern with their own bit.
     */
    private boolean onChangeCancelReasonInclude(ItemCancelReasonBinding CancelReasonInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelOfferCount(ObservableInt viewModelOfferCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFlag(ObservableBoolean viewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCancelText(ObservableField<String> viewModelCancelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelState(ObservableField<DynamicStateLayout.State> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableInt viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change flagged while views
        // are being written stays in the field and triggers the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Offer viewModelOfferOffer = null;
        boolean viewModelOfferInformationVisible = false;
        OfferReplyViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoadingViewModel = null;
        DynamicStateLayout.State viewModelStateValue = null;
        ObservableInt viewModelOfferCountViewModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        ObservableBoolean viewModelFlagViewModel = null;
        String stringOfferCancelInformationViewModelCancelTextGet = null;
        ObservableField<String> viewModelCancelText = null;
        String viewModelCancelTextGet = null;
        List<DataObject> viewModelOfferHiringProcessInformationShiftRoles = null;
        ObservableInt viewModelTitle = null;
        ObservableField<DynamicStateLayout.State> viewModelState = null;
        Shift viewModelOfferHiringProcessInformationShift = null;
        int viewModelTitleGet = 0;
        boolean safeUnboxViewModelFlagFlag = false;
        int viewModelOfferCountGet = 0;

        // 0x1bf is every bit except 0x40, and each inner mask also carries 0x180, so a new model
        // or a full invalidation rereads all values. For example, a loading change alone gives
        // 0x1: only the 0x181 block runs, and later only submitButton.setLoading is called.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadingViewModel = viewModel.getLoading();
                    }
                    // Re-registering under id 0 moves the listener to the current model's loading
                    // observable. With no model, null is registered and the value stays false.
                    updateRegistration(0, viewModelLoadingViewModel);

                    if (viewModelLoadingViewModel != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = viewModelLoadingViewModel.get();
                    }
            }

            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        viewModelOfferCountViewModel = viewModel.getOfferCount();
                    }
                    updateRegistration(1, viewModelOfferCountViewModel);

                    if (viewModelOfferCountViewModel != null) {
                        viewModelOfferCountGet = viewModelOfferCountViewModel.get();
                    }
            }

            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        viewModelState = viewModel.getState();
                    }
                    updateRegistration(2, viewModelState);

                    if (viewModelState != null) {
                        viewModelStateValue = viewModelState.get();
                    }
            }

            // These getters return plain values rather than observables, so nothing is registered
            // and they refresh only on bit 0x80 or 0x100; roles stay null when there is no shift.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        viewModelOfferOffer = viewModel.getOffer();
                        viewModelOfferHiringProcessInformationShift = viewModel.getShift();
                        viewModelOfferInformationVisible = viewModel.isOfferInformationVisible();
                    }

                    if (viewModelOfferHiringProcessInformationShift != null) {
                        viewModelOfferHiringProcessInformationShiftRoles = viewModelOfferHiringProcessInformationShift.getRoles();
                    }
            }

            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        viewModelFlagViewModel = viewModel.getFlag();
                    }
                    updateRegistration(3, viewModelFlagViewModel);

                    if (viewModelFlagViewModel != null) {
                        safeUnboxViewModelFlagFlag = viewModelFlagViewModel.get();
                    }
            }

            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(4, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        viewModelCancelText = viewModel.getCancelText();
                    }
                    updateRegistration(5, viewModelCancelText);

                    if (viewModelCancelText != null) {
                        viewModelCancelTextGet = viewModelCancelText.get();
                    }

                    // The offer_cancel_information string is formatted with the cancel text using
                    // titleText's resources, and it is recomputed on bit 0x20, 0x80 or 0x100.
                    stringOfferCancelInformationViewModelCancelTextGet = this.titleText.getResources().getString(R.string.offer_cancel_information, viewModelCancelTextGet);
            }
        }
        // In the second phase, each view is written only under the same mask that caused its value
        // to be read above, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, stringOfferCancelInformationViewModelCancelTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // titleText gets its text from the cancel text and its visibility from getFlag, under
            // separate bits.
            ViewKt.setIsVisible(this.titleText, safeUnboxViewModelFlagFlag);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            ViewKt.setIsVisible(this.offerInformation, viewModelOfferInformationVisible);
            this.offerInformation.setOffer(viewModelOfferOffer);
            this.offerInformation.setShiftRoles(viewModelOfferHiringProcessInformationShiftRoles);
            ViewKt.setIsVisible(this.mboundView3, viewModelOfferInformationVisible);
        }
        // 0x100 is set only by invalidateAll, so the status is forced hidden on each full rebind
        // but not on a view model change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.offerInformation.setStatusVisible(false);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.submitButton.setText(viewModelOfferCountGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.submitButton.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.stateLayout.setState(viewModelStateValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.toolbar.setTitle(viewModelTitleGet);
        }
        // Runs the footer include's pending bindings on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.footer);
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit is set here or if the contained footer binding has pending
        // work of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings, so it alone already reruns all blocks.
                dirtyFlags = 0x100L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 match the updateRegistration calls in executeBindings, and the casts rely on
        // that pairing; id 6 goes to the include handler, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelOfferCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelState((ObservableField<DynamicStateLayout.State>) object, fieldId);
            case 3 :
                return onChangeModelFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTitle((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelCancelText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeCancelReasonInclude((ItemCancelReasonBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is recognized; any other id returns false so the caller can tell
        // this layout lacks that variable.
        if (15 == variableId) {
            setViewModel((OfferReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OfferReplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * bindings holds the 12 slots filled by mapBindings, and superclass views are taken by fixed
     * index; 7 is the local observable field count, matching ids 0 to 6 in onFieldChange.
     */
    private ActivityOfferReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (TextView) bindings[4]
            , (CardView) bindings[6]
            , (LinearLayout) bindings[10]
            , (ItemCancelReasonBinding) bindings[8]
            , (ProgressButton) bindings[7]
            , (ScrollView) bindings[9]
            , (CollapsingShiftCardView) bindings[11]
            , (DynamicStateLayout) bindings[5]
            , (Toolbar) bindings[1]
            );
        // The tags on bound views were used only to locate them during mapping, so they are
        // cleared here.
        this.titleText.setTag(null);
        this.stateLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offerInformation = (ContractorOfferInformationView) bindings[2];
        this.offerInformation.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Makes the footer a child binding, which is what lets hasPendingBindings, invalidateAll
        // and executeBindings reach it.
        setContainedBinding(this.footer);
        this.submitButton.setTag(null);
        this.stateLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // A full invalidation ends construction so the first executeBindings fills every view.
        invalidateAll();
    }
}
