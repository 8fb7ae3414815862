/*
 * Binds a screen holding a toolbar, a swipe-to-refresh container, a state layout and a recycler to
 * a ShiftSearchViewModel. setViewModel and the two observable callbacks only set bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads the
 * view model's layout state and refreshing flag, and pushes them into stateLayout and
 * swipeRefresh. Bit 0x1 marks a layout-state change, 0x2 a refreshing change, 0x4 a new view model
 * and 0x8 a full invalidation.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.rightnurse.R;

public class ActivityShiftSelectionBinding extends OfferCreateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the toolbar and recycler ids to slots 3 and 4 of the bindings array; slots 0 to 2 are
     * filled from view tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * Created on first need in executeBindings and kept across rebinds; later passes only swap the
     * view model it calls.
     */
    private RefreshListener refreshListener;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long dirtyFlags = -1L;

    public ActivityShiftSelectionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ActivityShiftSelectionBinding.mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0 is handled: it sets bit 0x1 and
     * returns true, which lets the base class schedule a rebind; other ids return false and leave
     * the flags alone.
     */
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Same handling for the refreshing flag in slot 1, setting bit 0x2.
     */
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelStateGetValue = 0;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
        com.lornelin.feature.home.offer.create.ShiftSearchViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        com.lornelin.ActivityShiftSelectionBinding.RefreshListener boundRefreshListener = null;
        com.lornelin.ActivityShiftSelectionBinding.RefreshListener cachedRefreshListener = null;

        // 0xf covers all four bits, and the inner masks pick what each value depends on. Example:
        // if only the refreshing field fires (0x2), 0xc and 0xd miss, so only the 0xe branch reads
        // and applies refreshing.
        if ((dirtyFlags & 0xfL) != 0) {


            // The listener depends only on a new view model (0x4) or a full invalidation (0x8);
            // with a null view model boundRefreshListener stays null and the swipe listener is
            // cleared.
            if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {
                    // reuse the binding's refresh listener, creating it on first use
                cachedRefreshListener = this.refreshListener;
                cachedRefreshListener = ((cachedRefreshListener) == (null)) ? (this.refreshListener = new RefreshListener()) : cachedRefreshListener;
            boundRefreshListener = cachedRefreshListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getLayoutState()
                if (viewModel != null) {
                    viewModelState = viewModel.getLayoutState();
                }
                // Moves slot 0's observation to the current field and drops the old one; with a
                // null field the slot is only unregistered.
                updateRegistration(0, viewModelState);


                    // read viewModel.getLayoutState().get().getValue()
                if (viewModelState != null) {
                    com.lornelin.feature.shared.StateLayout.State viewModelStateGet = viewModelState.get();

                    if (viewModelStateGet != null) {
                        // With no view model, field or state, the state layout receives 0.
                        viewModelStateGetValue = viewModelStateGet.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.getRefreshing()
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                updateRegistration(1, viewModelRefreshing);


                    // read viewModel.getRefreshing().get()
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }
        // Views are updated after all reads, each under the same mask as its read, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.stateLayout.setState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.swipeRefresh.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.swipeRefresh.setOnRefreshListener(boundRefreshListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x8 alone passes every mask in
                // executeBindings, so all three view updates run.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable accepted; any other id returns false and nothing is stored.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.create.ShiftSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.lornelin.feature.home.offer.create.ShiftSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the listener, state and refreshing masks, so every value is read
            // again from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private ActivityShiftSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two updateRegistration indices.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first executeBindings finds them all.
        invalidateAll();
    }

    /**
     * Connects the swipe gesture to the view model: onRefresh calls refresh on the model that
     * setValue stored last. setValue returns null for a null model, which clears the listener on
     * the view.
     */
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.lornelin.feature.home.offer.create.ShiftSearchViewModel value;
        @Override
        public void onRefresh() {
            this.value.refresh();
        }
        public RefreshListener setValue(com.lornelin.feature.home.offer.create.ShiftSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
