/*
 * Binds the home screen layout to a HomeViewModel. The constructor casts the mapped views into the
 * base class fields. setViewModel, or a change in the view model's state ObservableField, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads the current state value
 * and pushes it into stateLayout. All bookkeeping runs through mDirtyFlags, which is read and
 * written only under the binding's own lock, so a change arriving from another thread is merged
 * into the next pass rather than lost.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ActivityHomeBinding extends HomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 1 to 4 of the five-slot bindings array; slot 0, which the
     * constructor casts to DynamicStateLayout, has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_bottom_nav, 1);
        sViewsWithIds.put(R.id.coordinator_container, 2);
        sViewsWithIds.put(R.id.home_fragment_container, 3);
        sViewsWithIds.put(R.id.new_conversation, 4);
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the only one and is used for the view
        // model's state field.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.lornelin.feature.home.HomeBottomNavigation) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.lornelin.feature.shared.state.DynamicStateLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            );
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones initial value is already in
        // place and invalidateAll narrows it to 0x4; the first executeBindings still passes the
        // 0x7 test and binds stateLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; because executeBindings tests 0x7, this one bit
                // reruns every read and update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 left by the constructor, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is recognised; any other id returns false and leaves the binding
        // untouched.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id 15 that setVariable accepts, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> ViewModelState, int fieldId) {
        // Only fieldId 0 marks flag 0x1; returning true asks the base class to schedule a rebind,
        // while false drops the event.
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
            // Taking and zeroing the flags in one locked step means a change that lands while
            // bindings run sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> viewModelState = null;
        com.lornelin.feature.shared.state.DynamicStateLayout.State viewModelStateGet = null;
        com.lornelin.feature.home.HomeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateLayout();
                }
                // Re-points slot 0 at the current state field, replacing any earlier one; with a
                // null view model it passes null, so the old field stops reaching onFieldChange.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setViewModel sets 0x2, and 0x2 & 0x7 is nonzero, so the new model's state
            // is read and applied; with no view model, no field or no field value, setState
            // receives null.
            this.stateLayout.setState(viewModelStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
