/*
 * Exposes a favorites list screen: a RecyclerView, a StateLayout, a SwipeRefreshLayout and a
 * toolbar, plus the FavoritesViewModel bound to them.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class FavoritesBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    /**
     * The swipe-to-refresh container is exposed so callers can attach its refresh listener and
     * toggle its indicator.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    /**
     * Named viewModel, not mViewModel. Subclasses write it and getViewModel returns it; it is null
     * until set.
     */
    protected FavoritesViewModel viewModel;

    protected FavoritesBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , SwipeRefreshLayout refreshLayout
        , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FavoritesViewModel viewModel);

    public FavoritesViewModel getViewModel() {
        return viewModel;
    }
}
