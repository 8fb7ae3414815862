/*
 * Abstract base for the shift list screen. It keeps the list, a state layout and a
 * swipe-to-refresh container, and leaves setViewModel to the concrete subclass; getViewModel
 * returns the stored field.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.shift.list.ShiftListViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ShiftListBinding extends ViewDataBinding {
    public final RecyclerView mRecyclerView;
    public final StateLayout mStateLayout;
    public final SwipeRefreshLayout mSwipeRefresh;
    protected ShiftListViewModel mViewModel;

    protected ShiftListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, StateLayout stateLayout,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mStateLayout = stateLayout;
        this.mSwipeRefresh = swipeRefresh;
    }

    /**
     * Null until a subclass's setViewModel assigns mViewModel.
     */
    public ShiftListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ShiftListViewModel viewModel);
}
