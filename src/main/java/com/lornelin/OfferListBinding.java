/*
 * Abstract binding base exposing a recycler view, a state layout and a swipe-refresh layout, with
 * a DailyOfferViewModel in a protected field. The constructor passes the binding component, root
 * view and observable slot count to ViewDataBinding and then stores the three views. getViewModel
 * returns the field, which is null until a subclass assigns it.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.daily.list.offer.DailyOfferViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class OfferListBinding extends ViewDataBinding {
  protected OfferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StateLayout stateLayout, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public DailyOfferViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(DailyOfferViewModel viewModel);

  public final RecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  protected DailyOfferViewModel viewModel;
}
