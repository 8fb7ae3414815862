/*
 * Keeps a notification list screen in step with a NotificationViewModel: its state drives a
 * StateLayout, its refreshing flag drives a SwipeRefreshLayout, and a pull-to-refresh gesture
 * calls the model's refresh. Setting the view model, or a change in either observable, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits and
 * updates only the views whose mask overlaps them. The observables are registered under local ids
 * 0 and 1, which onFieldChange routes back to the matching handler, and the refresh listener is
 * created once and reused.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.notification.NotificationViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class NotificationListBinding extends NotificationsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 state changed, 0x2 refreshing changed, 0x4 view model set, 0x8 full invalidation;
     * the constructor replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    /**
     * Created on the first bind with a non-null view model and then reused, with only its target
     * model swapped.
     */
    private NotificationsRefreshListener refreshListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }

    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        // The array has six slots: the root in 0, the state and refresh layouts in 1 and 2 from
        // their binding tags, and the ids above in 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken under the lock and cleared at once, so a change arriving during
            // this pass sets fresh bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateLayout.State stateGetValue = null;
        NotificationViewModel viewModel = this.viewModel;
        NotificationsRefreshListener refreshListenerRefreshAndroidxAppcompatWidgetToolbar = null;
        ObservableBoolean viewModelRefreshing = null;
        ObservableField<StateLayout.State> viewModelState = null;
        // These defaults apply when the model, the observable or its value is null: state 0 and
        // not refreshing.
        java.lang.Integer viewModelStateValue = 0;
        java.lang.Boolean viewModelRefreshingGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::refresh
                        refreshListenerRefreshAndroidxAppcompatWidgetToolbar = (((refreshListener == null) ? (refreshListener = new NotificationsRefreshListener()) : refreshListener).setValue(viewModel));
                    }
            }
            // 0xd means state, view model or full invalidation; for example, flags 0x2 after a
            // refreshing change skip this block (0x2 & 0xd = 0) but enter the 0xe one.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registration happens even when the value is null, which drops any observable
                    // held under id 0 from a previous view model.
                    updateRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        stateGetValue = viewModelState.get();
                    }

                    if (stateGetValue != null) {
                        // read viewModel.state.get().getValue()
                        viewModelStateValue = stateGetValue.getValue();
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
            this.stateLayout.setState(viewModelStateValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This is null when no view model is set, which leaves the refresh layout without a
            // listener.
            this.refreshLayout.setOnRefreshListener(refreshListenerRefreshAndroidxAppcompatWidgetToolbar);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids match the updateRegistration calls: 0 is the state field and 1 the
                // refreshing flag; a true result makes the library schedule a rebind.
                return onStateChanged((ObservableField<StateLayout.State>) object, fieldId);
            case 1 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(ObservableField<StateLayout.State> viewModelState, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(ObservableBoolean viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 15 is the binding variable id of the bound view model
            if (15 == variableId) {
                setViewModel((NotificationViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
            public void setViewModel(NotificationViewModel ViewModel) {
                // Bit 0x4 hits all three masks, so every view is refreshed from the new model;
                // notifyPropertyChanged(15) informs observers of this binding.
                this.viewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(15);
                super.requestRebind();
            }
    public static class NotificationsRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private NotificationViewModel value;
        public NotificationsRefreshListener setValue(NotificationViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener rather than one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            value.refresh();
        }
    }

    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (StateLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (Toolbar) bindings[4]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
