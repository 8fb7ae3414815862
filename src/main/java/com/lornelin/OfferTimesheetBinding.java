/*
 * Binds a TimesheetViewModel to a swipe-to-refresh timesheet list. The view model's state
 * ObservableField feeds the DynamicStateLayout, and its refreshing ObservableBoolean sets the
 * SwipeRefreshLayout's refreshing flag. A pull-to-refresh calls refreshTimesheets through one
 * reused RefreshListener. Setters and change callbacks OR bits into dirtyFlags and request a
 * rebind; executeBindings clears them under the lock and rereads only the marked values.
 * Observation slots 0 and 1 hold state and refreshing.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.timesheet.TimesheetViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.rightnurse.R;

public class OfferTimesheetBinding extends TimesheetBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler, 2);
    }
    /**
     * Created on the first bind that has a view model and kept afterwards, so each rebind
     * retargets one listener instead of allocating another.
     */
    private RefreshListener mRefreshListener;

    public OfferTimesheetBinding(DataBindingComponent bindingComponent, View root) {
        // Three views: the DynamicStateLayout root at 0, the SwipeRefreshLayout at 1 and the
        // recycler, found by id, at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private OfferTimesheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (DynamicStateLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks (0xc, 0xd, 0xe), so the listener, the state and the
                // refreshing flag are all rebound.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled; other ids return false.
        if (15 == variableId) {
            setViewModel((TimesheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TimesheetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every mask, so a new view model retargets the listener and re-registers
            // both observables.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the ones passed to updateRegistration in executeBindings; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField<DynamicStateLayout.State>) object, fieldId);
            case 1 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField<DynamicStateLayout.State> State, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; other ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes made during this pass set fresh bits for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelRefreshingGet = false;
        RefreshListener viewModelRefreshListener = null;
        TimesheetViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelRefreshing = null;
        DynamicStateLayout.State viewModelStateGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is viewModel 0x4 | all 0x8. With a null view model this block is skipped and
            // viewModelRefreshListener stays null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // reuse one listener instance and point it at the current view model
                    RefreshListener refreshListener = mRefreshListener;
                    if (refreshListener == null) {
                        refreshListener = new RefreshListener();
                        mRefreshListener = refreshListener;
                    }
                    viewModelRefreshListener = refreshListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    ObservableField<DynamicStateLayout.State> viewModelState = null;
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getStateLiveData();
                    }
                    // Re-points slot 0 at the current state field, or clears it when there is no
                    // view model, so its later changes set 0x1.
                    updateRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateRegistration(1, viewModelRefreshing);

                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no view model, no state field or no value in it.
            this.stateLayout.setState(viewModelStateGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model this passes null, leaving the layout with no refresh listener.
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // False when the view model or its refreshing observable is null.
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
    }
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private TimesheetViewModel value;
        public RefreshListener setValue(TimesheetViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller hand the result straight to
            // setOnRefreshListener.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only for a non-null value.
            this.value.refreshTimesheets();
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}
