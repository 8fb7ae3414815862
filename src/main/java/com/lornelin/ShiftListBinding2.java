/*
 * Binds a shift list view model to a StateLayout and a SwipeRefreshLayout. The state observable's
 * value is turned into an int and applied to the StateLayout, and the refreshing observable drives
 * the refresh indicator. A reusable RefreshListener that holds the current view model is also
 * attached, so that a pull to refresh calls the view model's refresh. Changes and setViewModel set
 * bits in mDirtyFlags, and executeBindings uses a snapshot of them to decide which of these three
 * updates to run.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.shift.list.ShiftListViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class ShiftListBinding2 extends ShiftListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by id at slot 2 and is not written by any expression here.
        sViewsWithIds.put(R.id.recycler, 2);
    }
    /**
     * A single listener instance is kept across passes and pointed at each new view model, instead
     * of a new one being created every time.
     */
    private RefreshListener mViewModelViewModelInitSwipeRefreshKt$init$1;

    public ShiftListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShiftListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the state and 1 for the refreshing flag.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (StateLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mStateLayout.setTag(null);
        this.mSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0xd, 0xe and 0xc), so the next pass applies the
                // state, the refreshing flag and the listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((ShiftListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShiftListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of all three masks, including 0xc, so a new view model also rebinds the
            // refresh listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<StateLayout.State> ViewModelState
, int fieldId) {
        // Only fieldId 0, which means the value itself changed, marks the state bit and returns
        // true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int stateValue = 0;
        ShiftListViewModel viewModel = mViewModel;
        boolean refreshing = false;
        ObservableBoolean viewModelRefreshing = null;
        ObservableField<StateLayout.State> viewModelState = null;
        ShiftListBinding2.RefreshListener viewModelViewModelInitSwipeRefreshKt$init$1 = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is the view-model bit 0x4 plus the full bit 0x8. When viewModel is null this
            // block is skipped, the local stays null, and setOnRefreshListener below receives
            // null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    if (mViewModelViewModelInitSwipeRefreshKt$init$1 == null) {
                        mViewModelViewModelInitSwipeRefreshKt$init$1 = new ShiftListBinding2.RefreshListener();
                    }
                    // bindViewModel returns the same instance here, because viewModel is not null.
                    viewModelViewModelInitSwipeRefreshKt$init$1 = mViewModelViewModelInitSwipeRefreshKt$init$1.bindViewModel(viewModel);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelState = viewModel.getState();
                    }
                // Registering a null value removes slot 0's listener on a previous view model's
                // state field.
                updateRegistration(0, viewModelState);


                // stateValue stays 0 when the view model, the field or its value is null.
                // Otherwise it is the State's getValue().
                StateLayout.State state = null;
                if (viewModelState != null) {
                    state = viewModelState.get();
                }
                if (state != null) {
                    stateValue = state.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelRefreshing = viewModel.getSwipeRefreshing();
                    }
                // Slot 1 follows the same rule as slot 0: a null value drops the old registration.
                updateRegistration(1, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    refreshing = viewModelRefreshing.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mStateLayout.setState(stateValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mSwipeRefresh.setRefreshing(refreshing);
        }
        // The listener is replaced only on view-model or full passes, not when only the state or
        // the refreshing flag changed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mSwipeRefresh.setOnRefreshListener(viewModelViewModelInitSwipeRefreshKt$init$1);
        }
    }
    /**
     * Adapts SwipeRefreshLayout's refresh callback to a view model. onRefresh calls refresh on the
     * view model that bindViewModel stored last.
     */
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private ShiftListViewModel value;
        @Override
        public void onRefresh() {
                this.value.refresh();
        }
        public RefreshListener bindViewModel (ShiftListViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener, instead of
            // one whose onRefresh would call refresh on null.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): refreshing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
