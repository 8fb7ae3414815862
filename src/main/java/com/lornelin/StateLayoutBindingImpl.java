/*
 * Binds an SsoHospitalSelectorViewModel's LiveData state to a DynamicStateLayout inside a
 * coordinator layout. setViewModel stores the view model, sets bit 0x2 and requests a rebind; an
 * emission of the LiveData reaches onFieldChange through slot 0 and sets 0x1; invalidateAll sets
 * 0x4. executeBindings then re-reads viewModel.state, re-registers it in slot 0 and passes its
 * current value, possibly null, to stateLayout.setState.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.rightnurse.R;

public class StateLayoutBindingImpl extends CompleteProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag: toolbar, title, recycler and
        // loading view take indices 2 to 5, while index 0 is the coordinator and 1 the state
        // layout.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.selectable_recycler, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    // variables
    private long dirtyFlags = -1;

    public StateLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the state LiveData; the views are passed in the parent's
        // parameter order, not in index order.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5], (RecyclerView) bindings[4]
                , (DynamicStateLayout) bindings[1], (TextView) bindings[3]
                , (Toolbar) bindings[2]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Only the coordinator and the state layout carried binding tags, so only their tags are
        // cleared.
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in the 0x7 mask, so a full invalidation re-reads the state like any other
            // change.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id used for viewModel here and in notifyPropertyChanged; any other id returns
        // false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.authentication.sso.completeprofile.SsoHospitalSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.authentication.sso.completeprofile.SsoHospitalSelectorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The cast relies on slot 0 being registered only with viewModel.state in
                // executeBindings.
                return onChangeState((LiveData<DynamicStateLayout.State>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeState(LiveData<DynamicStateLayout.State> State, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks the whole value as changed; returning true lets the base class
            // schedule a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lornelin.feature.authentication.sso.completeprofile.SsoHospitalSelectorViewModel viewModel = this.viewModel;
        LiveData<DynamicStateLayout.State> viewModelGetState = null;
        DynamicStateLayout.State viewModelStateGet = null;

        // Every dirty bit leads here; a null view model yields a null LiveData, and registering
        // null clears slot 0.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.state
            viewModelGetState = (viewModel != null) ? viewModel.getState() : null;

            // Data binding observes a LiveData only after a lifecycle owner has been set on the
            // binding; emissions then come back through onFieldChange.
            updateLiveDataRegistration(0, viewModelGetState);

            if (viewModelGetState != null) {
                // read viewModel.state.getValue()
                viewModelStateGet = viewModelGetState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a LiveData with no value yet passes null to setState.
            this.stateLayout.setState(viewModelStateGet);
        }
    }
}
