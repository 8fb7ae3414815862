/*
 * Binds the create-shift-offer screen to an OfferCreateViewModel. The constructor finds the views,
 * wires two click listeners, and calls invalidateAll to schedule a first full pass of
 * executeBindings. Each of the view model's five observables (loading, message hint, contractor,
 * can-submit, selected shift) owns one dirty bit. onFieldChange sets that bit when its observable
 * changes, and executeBindings re-reads, re-registers and applies only the observables whose bits
 * are set. setViewModel sets bit 0x20, which lies inside every mask, so a new view model refreshes
 * all five. Clicks reach onItemClick, which forwards to the view model when one is set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.core.data.model.user.DetailedUser;
import com.lornelin.feature.home.offer.create.OfferCreateViewModel;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.offer.detail.ContractorOfferInformationView;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ActivityCreateShiftOfferBinding extends CreateOfferBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that carry no bindings to slots 8 to 12 of the array filled by
        // mapBindings; slots 0 to 7 hold the bound views taken in the constructors.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.scrollview, 9);
        sViewsWithIds.put(R.id.main_container, 10);
        sViewsWithIds.put(R.id.message_label, 11);
        sViewsWithIds.put(R.id.message_icon, 12);
    }
    // views
    private final CoordinatorLayout coordinator;
    private final ContractorOfferInformationView contractorInfo;
    /**
     * Shown only while canSubmit is true; messageCard is shown in the opposite case, and
     * mShiftCard follows the same flag as this button.
     */
    private final Button submitButton;
    private final CardView messageCard;
    private final FrameLayout mainContainer;
    // listeners
    private final View.OnClickListener submitClickListener;
    /**
     * Attached to mainContainer rather than to a button, and reports source id 2 to onItemClick.
     */
    private final View.OnClickListener cancelClickListener;

    // one bit per observable and variable; 0x40 requests a full rebind
    private long mDirtyFlags = -1L;

    public ActivityCreateShiftOfferBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 to 12; the second constructor exists because the array must be
        // filled before the super call can use it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCreateShiftOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five local field ids 0 to 4 that are used with updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 5
                , (ProgressButton) bindings[7]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[12]
                , (TextView) bindings[11]
                , (ScrollView) bindings[9]
                , (CollapsingShiftCardView) bindings[5]
                , (EditText) bindings[6]
                , (Toolbar) bindings[8]
        );
        // Views found through their tags get the tag cleared once they are held in fields.
        this.mSubmitButton.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.contractorInfo = (ContractorOfferInformationView) bindings[1];
        this.contractorInfo.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.messageCard = (CardView) bindings[3];
        this.messageCard.setTag(null);
        this.mainContainer = (FrameLayout) bindings[4];
        this.mainContainer.setTag(null);
        this.mShiftCard.setTag(null);
        this.mDescription.setTag(null);
            setRootTag(root);
        // listeners
        submitClickListener = new ItemClickListener(this, 1);
        cancelClickListener = new ItemClickListener(this, 2);
        // Overwrites the initial -1 with 0x40, so the first executeBindings runs every block,
        // including the one-time listener and margin setup.
        invalidateAll();
    }
    /** Main Binding */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field / variables.
        OfferCreateViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or an observable is null:
        // false, null, or 0.
        boolean loading = false;
        DetailedUser user = null;
        boolean submitEnabledInverse = false;
        int hintRes = 0;
        boolean submitEnabled = false;
        Shift shift = null;
        // field / variables, observables
        ObservableField<DetailedUser> foundUser = null;
        ObservableBoolean submitEnableObservable = null;
        ObservableBoolean submitLoadingObservable = null;
        ObservableInt hintResObservable = null;
        ObservableField<Shift> selectedShiftObservable = null;

        // 0x7f is the union of all bits. Each mask below joins one observable's bit with 0x20 (new
        // view model) and 0x40 (full rebind). Example: a loading change sets only 0x1, so 0x1 &
        // 0x61 is non-zero while 0x1 & 0x62, 0x64, 0x68 and 0x70 are zero, and only the loading
        // block runs.
        if (((dirtyFlags & 0x7fL) != 0)) {


                        if (((dirtyFlags & 0x61L) != 0)) {

                                if (viewModel != null) {
                                    submitLoadingObservable = viewModel.getLoading();
                                }
                        // Ties local id 0 to this observable so its later changes come back
                        // through onFieldChange case 0; null is passed too when there is no view
                        // model.
                        updateRegistration(0, submitLoadingObservable);


                                if (submitLoadingObservable != null) {
                                    loading = submitLoadingObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x62L) != 0)) {

                                if (viewModel != null) {
                                    hintResObservable = viewModel.getMessageHint();
                                }
                        updateRegistration(1, hintResObservable);


                                if (hintResObservable != null) {
                                    hintRes = hintResObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x64L) != 0)) {

                                if (viewModel != null) {
                                    foundUser = viewModel.getContractor();
                                }
                        updateRegistration(2, foundUser);


                                if (foundUser != null) {
                                    user = foundUser.get();
                                }
                        }
                        if (((dirtyFlags & 0x68L) != 0)) {

                                if (viewModel != null) {
                                    submitEnableObservable = viewModel.getCanSubmit();
                                }
                        updateRegistration(3, submitEnableObservable);


                                if (submitEnableObservable != null) {
                                    submitEnabled = submitEnableObservable.get();
                                }
                        // Kept as its own value so the message card can take the opposite of
                        // canSubmit through the same visibility setter.
                        submitEnabledInverse = !submitEnabled;
                        }
                        if (((dirtyFlags & 0x70L) != 0)) {

                                if (viewModel != null) {
                                    selectedShiftObservable = viewModel.getSelectedShift();
                                }
                        updateRegistration(4, selectedShiftObservable);


                                if (selectedShiftObservable != null) {
                                    shift = selectedShiftObservable.get();
                                }
                        }
        }
        // Each apply block uses the same mask as its read block, so a view is only touched when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mSubmitButton.setLoading(loading);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.contractorInfo.setUser(user);
        }
        // Runs only on a full rebind, because the listeners and margins depend on no observable
        // and need setting just once.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            this.mainContainer.setOnClickListener(cancelClickListener);
            // The first margin argument is the negative small_content_padding and the third is
            // first_keyline minus small_content_padding; the other two are null.
            ViewKt.setMargins(this.mDescription, -(this.mDescription.getResources().getDimension(R.dimen.small_content_padding)), null, (this.mDescription.getResources().getDimension(R.dimen.first_keyline) - this.mDescription.getResources().getDimension(R.dimen.small_content_padding)), null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // With canSubmit true the submit button and shift card show and the message card
            // hides; with false, the reverse.
            ViewKt.setIsVisible(this.submitButton, submitEnabled);
            ViewKt.setIsVisible(this.messageCard, submitEnabledInverse);
            ViewKt.setIsVisible(this.mShiftCard, submitEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mShiftCard.setShift(shift);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mDescription.setHint(hintRes);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction, after any observable change and after setViewModel,
            // until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending per-observable bits are dropped; 0x40 alone
                // still reaches every block because each mask includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; an unknown index reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHintRes((ObservableInt) object, fieldId);
            case 2 :
                return onChangeUser((ObservableField<DetailedUser>) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeShift((ObservableField<Shift>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Any other field id returns false and marks nothing, so no rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintRes(ObservableInt HintRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(ObservableField<DetailedUser> User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(ObservableBoolean SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShift(ObservableField<Shift> Shift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Listeners
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source ids come from the two ItemClickListener instances made in the constructor; both
        // cases call publishContractor and do nothing when no view model is set.
        switch(sourceId) {
            case 2: {
                OfferCreateViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.publishContractor();
                }
                break;
            }
            case 1: {
                OfferCreateViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.publishContractor();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; any other id returns false so the
        // caller knows it was not applied.
        if (15 == variableId) {
            setViewModel((OfferCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(OfferCreateViewModel ViewModel) {
        // Bit 0x20 is in every read mask, so the next pass fetches all five observables from the
        // new model and moves the registrations to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
