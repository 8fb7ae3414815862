/*
 * Abstract binding for an offer list screen holding a RecyclerView, a StateLayout and a
 * SwipeRefreshLayout, each kept in the field of the same name. It also holds an OfferListViewModel
 * set through setOfferListViewModel. No getter is declared, so the model is reachable only through
 * mViewModel from subclasses or the same package.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.list.offer.OfferListViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class OfferListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefresh;
    protected OfferListViewModel mViewModel;
    protected OfferListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.recyclerView = recyclerView;
                this.stateLayout = stateLayout;
                this.swipeRefresh = swipeRefresh;
    }
        public abstract void setOfferListViewModel(OfferListViewModel ViewModel);
}
