/*
 * Connects an offer list view model to a StateLayout and a SwipeRefreshLayout: an observable state
 * sets the layout's state value, an observable boolean drives the refresh indicator, and a
 * pull-to-refresh gesture calls back into the view model. Slots 0 and 1 own bits 0x1 and 0x2, 0x4
 * marks a new view model and 0x8 a full invalidate. onFieldChange only records bits;
 * executeBindings snapshots them, reads the flagged observables, then writes the views.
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

import com.lornelin.feature.home.offer.list.offer.OfferListViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class OfferListBinding3 extends OfferListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private RefreshListener refreshListener;

    static {
        // mapBindings puts the view with this id at bindings[2], which becomes the RecyclerView;
        // nothing is bound to it here.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    private long dirtyFlags = -1L;

    public OfferListBinding3(@NonNull DataBindingComponent component, @NonNull View viewRoot) {
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    private OfferListBinding3(@NonNull DataBindingComponent component, @NonNull View viewRoot, @Nullable Object[] bindings) {
        // Entry 0 is the root and doubles as the StateLayout; 2 is the observable slot count for
        // the state and refreshing observables.
        super(component, viewRoot, 2, (RecyclerView) bindings[2], (StateLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);

        stateLayout.setTag(null);
        swipeRefresh.setTag(null);

        setRootTag(viewRoot);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 != variableId) {
            return false;
        }

        setOfferListViewModel((OfferListViewModel) variable);

        return true;
    }

    @Override
    public void setOfferListViewModel(@Nullable OfferListViewModel offerListViewModel) {
        mViewModel = offerListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so dropping any pending bits loses
            // nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField<StateLayout.State>) object, fieldId);
            case 1:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeState(@NonNull ObservableField<StateLayout.State> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(@NonNull ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean refreshingObservableBoolean = false;
        int stateObservableInt = 0;
        OfferListViewModel viewModel = this.mViewModel;

        RefreshListener viewModelOnRefreshListenerRefreshAndViewModel = null;

        if ((0xFL & dirtyFlags) != 0) {
            // Mask 0xC is 0x4 | 0x8, so the listener is rebuilt only for a new view model or full
            // invalidate; with a null model the variable stays null and the swipe layout's
            // listener is cleared below, while the cached listener keeps its old model but is no
            // longer attached.
            if ((dirtyFlags & 0xCL) != 0) {
                if (viewModel != null) {
                    if (refreshListener == null) {
                        refreshListener = new RefreshListener();
                    }
                    viewModelOnRefreshListenerRefreshAndViewModel = refreshListener.bind(viewModel);
                }
            }
            // Example: a state change alone gives dirtyFlags 0x1; 0x1 & 0xD is nonzero while 0x1 &
            // 0xE and 0x1 & 0xC are zero, so only setState runs.
            if ((dirtyFlags & 0xDL) != 0) {
                ObservableField<StateLayout.State> stateObservable = null;
                if (viewModel != null) {
                    stateObservable = viewModel.getStateLiveData();
                }
                updateRegistration(0, stateObservable);

                StateLayout.State state = null;
                if (stateObservable != null) {
                    state = stateObservable.get();
                }

                // A null state leaves stateObservableInt at 0, which is what setState then
                // receives.
                if (state != null) {
                    stateObservableInt = state.getValue();
                }
            }
            if ((dirtyFlags & 0xEL) != 0) {
                ObservableBoolean refreshingObservable = null;
                if (viewModel != null) {
                    refreshingObservable = viewModel.getRefreshing();
                }
                updateRegistration(1, refreshingObservable);

                if (refreshingObservable != null) {
                    refreshingObservableBoolean = refreshingObservable.get();
                }
            }
        }

        if ((dirtyFlags & 0xDL) != 0) {
            stateLayout.setState(stateObservableInt);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            swipeRefresh.setRefreshing(refreshingObservableBoolean);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            swipeRefresh.setOnRefreshListener(viewModelOnRefreshListenerRefreshAndViewModel);
        }
    }

    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private OfferListViewModel viewModel;

        @Override
        public void onRefresh() {
            // Relies on bind having stored a non-null view model; the binding only attaches this
            // listener after such a bind.
            viewModel.refreshOffers();
        }

        public RefreshListener bind(@Nullable OfferListViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnRefreshListener and so detach the listener.
            return (viewModel == null) ? null : this;
        }
    }
}
