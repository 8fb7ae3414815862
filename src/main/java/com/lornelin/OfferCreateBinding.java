/*
 * Binding base for a shift search layout. It keeps the recycler, state layout, swipe-refresh
 * container and toolbar as public fields, and holds a ShiftSearchViewModel set through the
 * abstract setViewModel and returned by getViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.create.ShiftSearchViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class OfferCreateBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    /**
     * Returned by getViewModel; it stays null until a model is stored in it.
     */
    protected ShiftSearchViewModel mViewModel;

    protected OfferCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.lornelin.feature.shared.StateLayout stateLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // Each argument is stored in the field of the same name, and no other views are passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ShiftSearchViewModel viewModel);

    public ShiftSearchViewModel getViewModel() {
        return mViewModel;
    }
}
