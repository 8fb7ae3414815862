/*
 * Binds a signup list screen to a ContractorTrustListViewModel and pushes the view model's
 * observable state into the root StateLayout. Views are found once by mapBindings and handed to
 * the TrustListBinding superclass. Calling setViewModel, or a change in the observed state, sets a
 * bit in mDirtyFlags and schedules a rebind. executeBindings then re-reads the state and calls
 * setState. Bit 0x1 marks the state field, 0x2 the view model and 0x4 a full invalidation.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.signup.contractor.list.trust.ContractorTrustListViewModel;
import com.lornelin.rightnurse.R;

public class FragmentSignupTrustListBinding extends TrustListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Keys are view ids and values are slots in the bindings array that mapBindings fills;
        // slot 0, which is not listed here, is cast to StateLayout.
        VIEWS_WITH_IDS.put(R.id.container, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.change_country_button, 3);
        VIEWS_WITH_IDS.put(R.id.change_country_label, 4);
        VIEWS_WITH_IDS.put(R.id.bottom_divider, 5);
        VIEWS_WITH_IDS.put(R.id.change_country_section, 6);
        VIEWS_WITH_IDS.put(R.id.selectable_recycler, 7);
    }
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public FragmentSignupTrustListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array length, covering slots 0 through 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, VIEWS_WITH_IDS));
    }
    private FragmentSignupTrustListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers; slot 0 is the only one,
        // and it holds the view model's state observable.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lornelin.feature.shared.StateLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x4 alone passes every check in
            // executeBindings, since each check tests against 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true right after construction, because mDirtyFlags starts at -1 until
            // invalidateAll narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.authentication.signup.contractor.list.trust.ContractorTrustListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContractorTrustListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the state observable from the new view model and
            // move slot 0's registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState, int fieldId) {
        // A fieldId of 0 reports a change of the whole value; returning true lets the base class
        // schedule a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
        com.lornelin.feature.shared.StateLayout.State viewModelStateGet = null;
        com.lornelin.feature.authentication.signup.contractor.list.trust.ContractorTrustListViewModel viewModel = mViewModel;
        int viewModelStateGetValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stateLayout
                    viewModelState = viewModel.getStateLayout();
                }
                // This runs even when viewModelState is null, which drops any listener left on a
                // previous view model's observable.
                updateRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.stateLayout.get()
                    viewModelStateGet = viewModelState.get();
                }

                if (viewModelStateGet != null) {
                    // read viewModel.stateLayout.get().getValue()
                    viewModelStateGetValue = viewModelStateGet.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel only 0x2 is set, and 0x2 & 0x7 = 2, so the state is read
            // again; if the view model, its observable or the held State is null, setState
            // receives 0.
            this.stateLayout.setState(viewModelStateGetValue);
        }
    }
}
