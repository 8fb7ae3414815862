/*
 * Keeps the shift detail screen in step with an OfferDetailViewModel2. Twelve observable fields of
 * the model are watched through registrations 0–11, and a change to any of them sets its own bit
 * through onFieldChange. setViewModel adds the new-model bit and invalidateAll the full-rebind
 * bit. executeBindings takes and clears the bits under the lock, rereads only the affected fields,
 * and pushes visibility, content, state and refresh status to the views, mostly one field per
 * view. A RefreshListener, kept in a field and rebound to each new model, connects a refresh on
 * refreshLayout to the model's reload.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.detail.OfferDetailViewModel2;
import com.lornelin.rightnurse.R;

/**
 * Binds an OfferDetailViewModel2 to the shift detail screen. Observable ids 0–11 in onFieldChange
 * map to bits 0x1–0x800 (bit = 1 << id). 0x1000 marks a new view model and 0x2000 a full rebind.
 */
public class ShiftDetailBinding extends OfferDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the six id-only views with their slots 11–16. None of them receive a bound value here;
     * some are handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shift_detail_coordinator_layout, 11);
        sViewsWithIds.put(R.id.shift_detail_toolbar, 12);
        sViewsWithIds.put(R.id.shift_detail_scroll_view, 13);
        sViewsWithIds.put(R.id.offer_history_card, 14);
        sViewsWithIds.put(R.id.shift_detail_messages_container, 15);
        sViewsWithIds.put(R.id.shift_detail_remaining_time, 16);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView shiftIcon;
    private final com.lornelin.feature.home.offer.detail.ContractorOfferInformationView offerInformationView;
    private final android.widget.TextView offerDetailsText;
    /**
     * Taken from slot 7 and shown according to declineVisible. It is a different view from the
     * CardView in slot 14 that the base class receives.
     */
    private final androidx.cardview.widget.CardView offerHistoryCard;
    // cached refresh listener, rebound to the current view model
    private RefreshListener refreshListener;

    public ShiftDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 17 slots from the root. Slots 0–10 are the bound views read below, and
        // 11–16 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShiftDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 matches the twelve observable ids 0–11 that onFieldChange routes.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lornelin.feature.home.offer.detail.CollapsingShiftCardView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lornelin.feature.shared.state.DynamicStateLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Tags are cleared on every bound view once it has been captured, including the views the
        // base class holds.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shiftIcon = (android.widget.ImageView) bindings[10];
        this.shiftIcon.setTag(null);
        this.offerInformationView = (com.lornelin.feature.home.offer.detail.ContractorOfferInformationView) bindings[2];
        this.offerInformationView.setTag(null);
        this.offerDetailsText = (android.widget.TextView) bindings[3];
        this.offerDetailsText.setTag(null);
        this.offerHistoryCard = (androidx.cardview.widget.CardView) bindings[7];
        this.offerHistoryCard.setTag(null);
        this.actionsLayout.setTag(null);
        this.shiftCard.setTag(null);
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 in mDirtyFlags with the full-rebind bit alone before the first
        // pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is in every mask in executeBindings. On its own it makes every field be
                // read, and it is the only bit that installs the button drawables.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings, which clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the registration id used in executeBindings. The handler and parameter names
        // do not match the fields watched (id 0 watches acceptVisible, id 2 cancelEnabled, id 4
        // declineVisible, id 8 busy, id 9 contentVisible, id 10 bankAdmin and id 11
        // reloadInProgress), so go by id when changing this. An unknown id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsAccepted((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelCanAddToCalendar((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelIsShowing((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State>) object, fieldId);
        case 4 :
            return onChangeViewModelIsBusy((androidx.databinding.ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeViewModelShiftRoles((androidx.databinding.ObservableList<com.lornelin.profile.DataObject>) object, fieldId);
        case 6 :
            return onChangeViewModelOffer((androidx.databinding.ObservableField<com.lornelin.core.data.model.business.offer.OfferWithMessages>) object, fieldId);
        case 7 :
            return onChangeViewModelStatusVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeViewModelNoOfferVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        case 9 :
            return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        case 10 :
            return onChangeViewModelButtonsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        case 11 :
            return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccepted(androidx.databinding.ObservableBoolean ViewModelIsAccepted, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets the bit and returns true to ask for a
        // rebind. The eleven handlers below follow the same pattern with bits 0x2 through 0x800,
        // one per id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAddToCalendar(androidx.databinding.ObservableBoolean ViewModelCanAddToCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowing(androidx.databinding.ObservableBoolean ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(androidx.databinding.ObservableBoolean ViewModelCanCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftRoles(androidx.databinding.ObservableList<com.lornelin.profile.DataObject> ViewModelShiftRoles, int fieldId) {
        // When bit 0x20 is set, executeBindings passes the same list reference to setShiftRoles
        // again and never reads its elements itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOffer(androidx.databinding.ObservableField<com.lornelin.core.data.model.business.offer.OfferWithMessages> ViewModelOffer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusVisible(androidx.databinding.ObservableBoolean ViewModelReminderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoOfferVisible(androidx.databinding.ObservableBoolean ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelCancelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonsEnabled(androidx.databinding.ObservableBoolean ViewModelBankAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelReloadInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step. A change that arrives while the
            // views are being updated then sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelBusy = null;
        boolean viewModelBusyGet = false;
        androidx.databinding.ObservableBoolean viewModelBankAdmin = null;
        boolean viewModelBankAdminGet = false;
        boolean viewModelBankAdminGetBooleaninverse = false;
        androidx.databinding.ObservableBoolean viewModelIsShowing = null;
        boolean viewModelIsShowingGet = false;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> viewModelState = null;
        // With a null viewModel, every value below keeps its default (null or false). Each
        // registration is then given null, which drops the watch on that id.
        com.lornelin.feature.home.offer.detail.OfferDetailViewModel2 viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelCancelEnabled = null;
        boolean viewModelCancelEnabledGet = false;
        androidx.databinding.ObservableBoolean viewModelNoOfferVisible = null;
        boolean viewModelNoOfferVisibleGet = false;
        androidx.databinding.ObservableField<com.lornelin.core.data.model.business.offer.OfferWithMessages> viewModelOffer = null;
        androidx.databinding.ObservableBoolean viewModelIsBusy = null;
        boolean viewModelIsBusyGet = false;
        androidx.databinding.ObservableList<com.lornelin.profile.DataObject> viewModelShiftRoles = null;
        com.lornelin.feature.shared.state.DynamicStateLayout.State viewModelStateGet = null;
        // Stays null unless the 0x3000 block runs with a model bound. The final listener update
        // then clears refreshLayout's listener.
        RefreshListener viewModelRefreshListener = null;
        androidx.databinding.ObservableBoolean viewModelCanAddToCalendar = null;
        boolean viewModelCanAddToCalendarGet = false;
        androidx.databinding.ObservableBoolean viewModelIsAccepted = null;
        boolean viewModelIsAcceptedGet = false;
        com.lornelin.core.data.model.business.offer.OfferWithMessages viewModelOfferGet = null;
        androidx.databinding.ObservableBoolean viewModelReminderVisible = null;
        boolean viewModelReminderVisibleGet = false;

        // 0x3fff is the twelve field bits plus 0x1000 for a new model and 0x2000 for a full
        // rebind.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3001 is 0x2000 | 0x1000 | 0x1, so acceptVisible is reread on a full rebind, on a
            // new model or on its own change. Each later mask adds one field bit to 0x3000 in the
            // same way.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptVisible
                        viewModelIsAccepted = viewModel.getAcceptVisible();
                    }
                    // Registration ids here must match the cases in onFieldChange. For example, id
                    // 0 here means a change to acceptVisible sets bit 0x1.
                    updateRegistration(0, viewModelIsAccepted);

                    if (viewModelIsAccepted != null) {
                        // read viewModel.acceptVisible.get()
                        viewModelIsAcceptedGet = viewModelIsAccepted.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noticeVisible
                        viewModelCanAddToCalendar = viewModel.getNoticeVisible();
                    }
                    updateRegistration(1, viewModelCanAddToCalendar);

                    if (viewModelCanAddToCalendar != null) {
                        // read viewModel.noticeVisible.get()
                        viewModelCanAddToCalendarGet = viewModelCanAddToCalendar.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelEnabled
                        viewModelIsShowing = viewModel.getCancelEnabled();
                    }
                    updateRegistration(2, viewModelIsShowing);

                    if (viewModelIsShowing != null) {
                        // read viewModel.cancelEnabled.get()
                        viewModelIsShowingGet = viewModelIsShowing.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenState
                        viewModelState = viewModel.getScreenState();
                    }
                    updateRegistration(3, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.screenState.get()
                        viewModelStateGet = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.declineVisible
                        viewModelIsBusy = viewModel.getDeclineVisible();
                    }
                    updateRegistration(4, viewModelIsBusy);

                    if (viewModelIsBusy != null) {
                        // read viewModel.declineVisible.get()
                        viewModelIsBusyGet = viewModelIsBusy.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shiftItems
                        viewModelShiftRoles = viewModel.getShiftItems();
                    }
                    // Only the list reference is read. Unlike the other fields there is no get, so
                    // a null model simply leaves it null.
                    updateRegistration(5, viewModelShiftRoles);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offerDetail
                        viewModelOffer = viewModel.getOfferDetail();
                    }
                    updateRegistration(6, viewModelOffer);

                    if (viewModelOffer != null) {
                        // read viewModel.offerDetail.get()
                        viewModelOfferGet = viewModelOffer.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reminderVisible
                        viewModelReminderVisible = viewModel.getReminderVisible();
                    }
                    updateRegistration(7, viewModelReminderVisible);

                    if (viewModelReminderVisible != null) {
                        // read viewModel.reminderVisible.get()
                        viewModelReminderVisibleGet = viewModelReminderVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.busy
                        viewModelBusy = viewModel.getBusy();
                    }
                    updateRegistration(8, viewModelBusy);

                    if (viewModelBusy != null) {
                        // read viewModel.busy.get()
                        viewModelBusyGet = viewModelBusy.get();
                    }
            }
            // Runs on a new model or a full rebind, and only with a model bound. With no model,
            // viewModelRefreshListener stays null and refreshLayout's listener is removed below.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {

                    // reuse the cached listener and bind it to the current view model
                    viewModelRefreshListener = refreshListener;
                    // A single RefreshListener is kept for each binding and reused, so a new model
                    // retargets it instead of creating another.
                    if (viewModelRefreshListener == null) {
                        viewModelRefreshListener = new RefreshListener();
                        refreshListener = viewModelRefreshListener;
                    }
                    // bindViewModel returns the listener itself here, because this block runs only
                    // with a non-null viewModel.
                    viewModelRefreshListener = viewModelRefreshListener.bindViewModel(viewModel);
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisible
                        viewModelCancelEnabled = viewModel.getContentVisible();
                    }
                    updateRegistration(9, viewModelCancelEnabled);

                    if (viewModelCancelEnabled != null) {
                        // read viewModel.contentVisible.get()
                        viewModelCancelEnabledGet = viewModelCancelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankAdmin
                        viewModelBankAdmin = viewModel.getBankAdmin();
                    }
                    updateRegistration(10, viewModelBankAdmin);

                    if (viewModelBankAdmin != null) {
                        // read viewModel.bankAdmin.get()
                        viewModelBankAdminGet = viewModelBankAdmin.get();
                    }

                    // read ! viewModel.bankAdmin.get()
                    viewModelBankAdminGetBooleaninverse = ((viewModelBankAdminGet) ? (false) : (true));
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reloadInProgress
                        viewModelNoOfferVisible = viewModel.getReloadInProgress();
                    }
                    updateRegistration(11, viewModelNoOfferVisible);

                    if (viewModelNoOfferVisible != null) {
                        // read viewModel.reloadInProgress.get()
                        viewModelNoOfferVisibleGet = viewModelNoOfferVisible.get();
                    }
            }
        }
        // primaryButton's visibility follows noticeVisible. Each update below reuses its field's
        // mask, so a view is touched only when its value may have changed.
        if ((dirtyFlags & 0x3002L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.primaryButton, viewModelCanAddToCalendarGet);
        }
        // The drawables and the accent tint do not depend on the model, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x2000L) != 0) {
            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.primaryButton, R.drawable.ic_check_circle_24dp, 0, 0, 0, androidx.databinding.ViewDataBinding.getColorFromResource(this.primaryButton, R.color.accent));
            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.secondaryButton, R.drawable.ic_add_calendar_24dp, 0, 0, 0, androidx.databinding.ViewDataBinding.getColorFromResource(this.secondaryButton, R.color.accent));
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // secondaryButton is shown while busy is true and hidden when no model is bound.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.secondaryButton, viewModelBusyGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.shiftIcon, viewModelReminderVisibleGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Both views share the cancelEnabled value, so they are always shown or hidden
            // together.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.offerInformationView, viewModelIsShowingGet);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.offerDetailsText, viewModelIsShowingGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // A null offer, from a missing model or an empty field, is passed through to setOffer
            // unchanged.
            this.offerInformationView.setOffer(viewModelOfferGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.offerInformationView.setShiftRoles(viewModelShiftRoles);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // The CardView from slot 7 follows declineVisible.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.offerHistoryCard, viewModelIsBusyGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // actionsLayout follows acceptVisible.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.actionsLayout, viewModelIsAcceptedGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // Example: bankAdmin true gives setShowStatus(false). With no model, bankAdmin reads
            // as false, so the inverse is true and the status is shown.
            this.shiftCard.setShowStatus(viewModelBankAdminGetBooleaninverse);
        }
        // stateLayout takes its visibility from contentVisible (bit 0x200) and its state from
        // screenState (bit 0x8). The two are updated independently of each other.
        if ((dirtyFlags & 0x3200L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.stateLayout, viewModelCancelEnabledGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.stateLayout.setState(viewModelStateGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // reloadInProgress drives refreshLayout's refreshing indicator.
            this.refreshLayout.setRefreshing(viewModelNoOfferVisibleGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Passes null when no model is bound, which removes any earlier listener so that a
            // refresh cannot reach the previous model.
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
    }
    /**
     * Sets the variable.
     * @param variableId variable id
     * @param variable  variable value
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts. Any other id returns false and leaves
        // the model unchanged.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.detail.OfferDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.offer.detail.OfferDetailViewModel2 viewModel) {
        // The field is assigned before the bit is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1000 is in every read mask and in the refresh-listener check. The next pass
            // therefore rereads all twelve fields, moves their registrations to the new model and
            // rebinds the listener.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /** Bits of the observables and the variable whose bindings are pending. */
    private long mDirtyFlags = -1L;
    /**
     * Forwards a refresh from refreshLayout to reload on the bound model. executeBindings installs
     * it only after binding a non-null model.
     */
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * The model that onRefresh calls, replaced on every bindViewModel call.
         */
        private OfferDetailViewModel2 value;
        public RefreshListener bindViewModel(OfferDetailViewModel2 value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to
            // setOnRefreshListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is non-null whenever executeBindings has installed this listener, because it
            // binds the listener only when a model is present.
            this.value.reload();
        }
    }
}
