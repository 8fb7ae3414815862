/*
 * Binds the contractor sign-up wizard's input field to a ContractorSignUpWizardViewModel in both
 * directions. Setting the view model, or a change in one of its three observables (titleRes,
 * nextButtonVisible, searchQuery), sets a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, re-reads and re-registers only the affected observables, and
 * pushes their values into the EditText. Typing in the field runs textWatcher, which writes the
 * text back into searchQuery. That change then returns through onFieldChange as a text update.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel;
import com.lornelin.feature.shared.NonSwipeableViewPager;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ActivityContractorSignupWizardBinding extends ContractorSignupWizardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views without binding expressions to their index in the bindings array:
     * the toolbar goes to 2 and the view pager to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    // views
    private final CoordinatorLayout coordinatorLayout;
    // writes the edited text back into the view model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            ObservableField<String> viewModelText = null;
            String enteredText = TextViewBindingAdapter.getTextString(inputText);
            boolean viewModelNotNull = false;
            boolean viewModelTextNotNull = false;
            ContractorSignUpWizardViewModel viewModel = ActivityContractorSignupWizardBinding.this.viewModel;

            // Runs on each edit once executeBindings has attached the watcher; with no view model
            // or no searchQuery field the entered text is dropped.
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelText = viewModel.getSearchQuery();
                viewModelTextNotNull = (viewModelText) != (null);
                if (viewModelTextNotNull) {

                    viewModelText.set(enteredText);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks titleRes, 0x2 nextButtonVisible, 0x4 searchQuery, 0x8 the view model and 0x10
     * a full rebind; the initial all-ones value is replaced by 0x10 in the constructor.
     */
    private long dirtyFlags = -1L;

    public ActivityContractorSignupWizardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: the root CoordinatorLayout at 0 and the EditText at 1, both found
        // through binding tags, then the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityContractorSignupWizardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots, matching the three updateRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 3, (EditText) bindings[1], (Toolbar) bindings[2], (NonSwipeableViewPager) bindings[3]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The tags were only needed by mapBindings to locate these views.
        this.coordinatorLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets hint, visibility and text and attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x10 lies in every mask checked in
            // executeBindings, so every value is re-read anyway.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is applied; any other id returns false so the caller knows it was
        // not used.
        if (15 == variableId) {
            setViewModel((ContractorSignUpWizardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ContractorSignUpWizardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three read masks, so a new view model re-reads and re-registers
            // every observable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers are those given to updateRegistration: 0 is the titleRes int, 1
            // nextButtonVisible, 2 searchQuery, whatever the handler names say.
            case 0 :
                return onChangeViewModelHint(((ObservableInt) object), fieldId);
            case 1 :
                return onChangeViewModelLoading(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelText(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableInt ViewModelHint, int fieldId) {
        // Only fieldId 0, the whole-value notification, marks the slot dirty; other ids return
        // false, and the next two handlers follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change notified while views are being
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTextGet = null;
        boolean viewModelNextButtonVisibleGet = false;
        ObservableInt viewModelTitleRes = null;
        int viewModelTitleResGet = 0;
        ObservableField<String> viewModelText = null;
        ObservableBoolean viewModelNextButtonVisible = null;
        ContractorSignUpWizardViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits; each inner mask is one observable's bit plus 0x8 and 0x10,
        // e.g. 0x19 = 0x10 | 0x8 | 0x1 for titleRes.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleRes
                    viewModelTitleRes = viewModel.getTitleRes();
                }
                // Registering replaces whatever slot 0 watched before; with a null view model it
                // registers null, so an old view model no longer triggers rebinds.
                updateRegistration(0, viewModelTitleRes);

                // The int stays 0 when the view model or titleRes is missing, and that 0 is what
                // reaches setHint.
                if (viewModelTitleRes != null) {
                    // read viewModel.titleRes.get()
                    viewModelTitleResGet = viewModelTitleRes.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nextButtonVisible
                    viewModelNextButtonVisible = viewModel.getNextButtonVisible();
                }
                updateRegistration(1, viewModelNextButtonVisible);

                if (viewModelNextButtonVisible != null) {
                    // read viewModel.nextButtonVisible.get()
                    viewModelNextButtonVisibleGet = viewModelNextButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchQuery
                    viewModelText = viewModel.getSearchQuery();
                }
                updateRegistration(2, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.searchQuery.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Visibility of the field follows nextButtonVisible, with false when the view model or
            // field is missing.
            ViewKt.setIsVisible(this.inputText, viewModelNextButtonVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.inputText.setHint(viewModelTitleResGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The adapter's setText leaves the view alone when the text is unchanged, so text that
            // came from the watcher does not re-enter the field and loop.
            TextViewBindingAdapter.setText(this.inputText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the full-rebind bit: the watcher instance never changes and looks
            // up the current view model on each edit.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, textWatcher);
        }
    }
}
