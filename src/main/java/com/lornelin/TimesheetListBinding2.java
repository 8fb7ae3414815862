/*
 * Binds a timesheet list view model to a state layout that wraps a swipe-to-refresh container and
 * a recycler. Three observables from the view model, the layout state, the empty-view layout id
 * and the loading flag, own bits 1, 2 and 4 of mDirtyFlags. Bit 8 marks a new view model and bit
 * 16 a full invalidation. executeBindings snapshots and clears those bits, re-reads only the dirty
 * groups and pushes the results into the state layout and the refresh view. It also attaches a
 * reused RefreshListener that forwards pull-to-refresh to the view model.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.daily.list.timesheet.TimesheetListViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class TimesheetListBinding2 extends TimesheetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the recycler is found by id, in slot 2. Slots 0 and 1, the state layout and the
        // refresh container, are found by binding tags.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    /**
     * Created on the first bind that has a view model, then reused, so later binds only change the
     * model it points to.
     */
    private RefreshListener mRefreshListener;
    private long mDirtyFlags = -1L;

    public TimesheetListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TimesheetListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[2]
                , (StateLayout) bindings[0]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.mStateLayout.setTag(null);
        this.mSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the first pass reads all three
            // observables and installs the listener.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((TimesheetListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimesheetListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is also in every mask (0x18, 0x19, 0x1a, 0x1c), so a new model re-registers all
            // observables and updates the listener's target.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the state field, 1 the empty layout
        // id and 2 the loading flag. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField<StateLayout.State>) object, fieldId);
            case 1:
                return onChangeTimesheetCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ObservableField<StateLayout.State> ViewModelState, int fieldId) {
        // Field id 0 is a change of the whole observable. Property-specific ids leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimesheetCount(ObservableInt ViewModelEvents, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(ObservableBoolean ViewModelDateHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving while the views update are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDateHandlerBoolean0 = false;
        int viewModelEventsInt0 = 0;
        // These defaults (false, 0, null) are what the views receive when the view model or an
        // observable is null.
        int viewModelStateValue = 0;
        ObservableField<StateLayout.State> viewModelState = null;
        RefreshListener viewModelDateHandlerGetViewModel = null;
        ObservableInt viewModelEvents = null;
        ObservableBoolean viewModelDateHandler = null;
        TimesheetListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 16 + 8 + 1. Example: only the loading flag changed, so the flags are 4 and 4
            // & 0x19 is 0. The state is not re-read, and setState below is skipped with it.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getStateLiveData();
                }
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.value
                    StateLayout.State viewModelStateValue1 = viewModelState.get();
                    // A null state object leaves the int state at 0.
                    if (viewModelStateValue1 != null) {
                        viewModelStateValue = viewModelStateValue1.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.events
                    viewModelEvents = viewModel.getEmptyViewLayout();
                }
                updateRegistration(1, viewModelEvents);


                if (viewModelEvents != null) {
                    // read viewModel.events.value
                    viewModelEventsInt0 = viewModelEvents.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateHandler
                    viewModelDateHandler = viewModel.getLoadingState();
                }
                updateRegistration(2, viewModelDateHandler);


                if (viewModelDateHandler != null) {
                    // read viewModel.dateHandler.value
                    viewModelDateHandlerBoolean0 = viewModelDateHandler.get();
                }
            }
            // 0x18 is set only by invalidateAll or setViewModel. With a null model, setValue is
            // not called and null is passed to setOnRefreshListener below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // one listener instance is reused across rebinds
                    viewModelDateHandlerGetViewModel = (((mRefreshListener == null) ? (mRefreshListener = new RefreshListener()) : mRefreshListener).setValue(viewModel));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives the int from the empty-layout observable, or 0 when the model or observable
            // is null.
            this.mStateLayout.setEmptyLayoutId(viewModelEventsInt0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mStateLayout.setState(viewModelStateValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs only on a full invalidation or a model change, never on an observable change
            // alone.
            this.mSwipeRefresh.setOnRefreshListener(viewModelDateHandlerGetViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Drives the refresh indicator from the loading flag. It is false when the model or
            // the flag is null.
            this.mSwipeRefresh.setRefreshing(viewModelDateHandlerBoolean0);
        }
    }

    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private TimesheetListViewModel value;

        /**
         * Returns null instead of this when given null, so the caller attaches no listener rather
         * than one without a model.
         */
        public RefreshListener setValue(TimesheetListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // An attached listener always came from setValue returning this, which happens only
            // for a non-null model.
            value.refresh();
        }
    }
}
