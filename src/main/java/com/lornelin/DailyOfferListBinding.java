/*
 * Binds a DailyOfferViewModel to an offers list screen. The model's state observable drives the
 * StateLayout and its refreshing flag drives the SwipeRefreshLayout spinner. A pull-to-refresh
 * gesture goes back to the model through one RefreshListener that is reused across models. Bits in
 * mDirtyFlags are 0x1 for state, 0x2 for refreshing, 0x4 for a new model and 0x8 for
 * invalidateAll, and executeBindings applies only the parts whose bit, or the model or
 * full-refresh bit, is set.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class DailyOfferListBinding extends OfferListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The recycler has no binding expression, so it is found by id and stored in array slot 2.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    private long mDirtyFlags = -1L;
    /**
     * Created on first need and then reused, so changing the model swaps only its target instead
     * of allocating a new listener.
     */
    @Nullable
    private RefreshListener mViewModelF;

    public DailyOfferListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DailyOfferListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: local id 0 for state and 1 for refreshing.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.lornelin.feature.shared.StateLayout) bindings[0]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.stateLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches all three masks in executeBindings (0xc, 0xd, 0xe), so one full pass
            // sets the listener, the state and the refreshing flag.
            mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" binding variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is also in all three masks, so a new model re-reads everything and moves both
            // listener slots onto its observables.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-value change (fieldId 0) on slot 0 sets 0x1 and on slot 1 sets 0x2; anything
        // else returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelin.feature.shared.StateLayout.State stateLiveDataGet = null;
        com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel viewModel = this.viewModel;
        RefreshListener viewModelFGet = null;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> stateLiveData = null;
        int stateLiveDataGetValue = 0;
        androidx.databinding.ObservableBoolean refreshing = null;
        boolean refreshingGet = false;

        // The listener is guarded by 0xc, the model and full-refresh bits only, because the
        // refreshOffers target does not change when the observables do.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model viewModelFGet stays null, so the refresh listener is cleared
                // below.
                if (viewModel != null) {
                    // read viewModel::refreshOffers
                    viewModelFGet = (((mViewModelF == null) ? (mViewModelF = new RefreshListener()) : mViewModelF).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.stateLiveData
                    stateLiveData = viewModel.getStateLiveData();
                }
                updateRegistration(0, stateLiveData);


                if (stateLiveData != null) {
                    // read viewModel.stateLiveData.get()
                    stateLiveDataGet = stateLiveData.get();
                }


                // If the state observable or its value is null, setState receives 0.
                if (stateLiveDataGet != null) {
                    // read viewModel.stateLiveData.get().value
                    stateLiveDataGetValue = stateLiveDataGet.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshing = viewModel.getRefreshing();
                }
                // Registering even a null observable keeps slot 1 tied to the current model.
                updateRegistration(1, refreshing);


                if (refreshing != null) {
                    // read viewModel.refreshing.get()
                    refreshingGet = refreshing.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.stateLayout.setState(stateLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.swipeRefreshLayout.setRefreshing(refreshingGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.swipeRefreshLayout.setOnRefreshListener(viewModelFGet);
        }
    }

    /**
     * Turns the swipe layout's refresh callback into a call to refreshOffers on the stored model.
     */
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel value;
        public RefreshListener setValue(com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel value) {
            this.value = value;
            // Returning null for a null model lets the binding pass the result straight to
            // setOnRefreshListener, so it registers this listener only while a model is stored.
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            this.value.refreshOffers();
        }
    }
}
