/*
 * Concrete binding that connects a SelectionViewModel's state field to a StateLayout. Calling
 * setViewModel, or a change of the observed state, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads the state holder from the
 * current model, re-registers it in slot 0 and passes its value to setState. The state holder is
 * the only observed value, and mDirtyFlags is read and written inside synchronized(this).
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.selectable.SelectionViewModel;
import com.lornelin.rightnurse.R;

public class StateRecyclerBinding2 extends ListScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        // Views 2 to 4 are found by id; indexes 0 and 1 hold the root and the state layout, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    private final ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public StateRecyclerBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, one entry for each index from 0 to 4 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StateRecyclerBinding2(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // One observation slot: only the state holder, registered as slot 0, is watched.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and since executeBindings tests mask 0x7 it
                // causes a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((SelectionViewModel) variable);
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks a new model, and executeBindings handles it like any other bit by
            // re-reading the state from that model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<StateLayout.State>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<StateLayout.State> ViewModelState, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the state dirty.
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
            // Taken and zeroed under the lock, so a change that arrives during binding sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateLayout.State viewModelStateGetValue = null;
        SelectionViewModel viewModel = mViewModel;
        ObservableField<StateLayout.State> viewModelState = null;

        // 0x7 covers all three bits, so any pending flag re-reads the holder from the current
        // model; e.g. setViewModel(null) leaves the holder null, unregisters slot 0 and passes
        // null to setState.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getStateLiveData();
                    }
                    // Replacing the registration stops the old model's state field from triggering
                    // rebinds.
                    updateRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.get();
                    }
        }
        // Uses the same mask as the read above, so the view is updated on every pass that read the
        // state.
        if ((dirtyFlags & 0x7L) != 0) {
            this.stateLayout.setState(viewModelStateGetValue);
        }
    }
}
