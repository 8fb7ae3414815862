/*
 * Abstract binding for the notifications screen, exposing the list, state layout, refresh layout
 * and toolbar. setViewModel is left to a subclass, and getViewModel returns whatever is held in
 * the protected viewModel field.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.notification.NotificationViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class NotificationsBinding extends ViewDataBinding {

  public final RecyclerView list;

  public final StateLayout stateLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  /**
   * Stays null until a subclass assigns it, so getViewModel returns null before a model is set.
   */
  protected NotificationViewModel viewModel;

  protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView list, StateLayout stateLayout, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(NotificationViewModel viewModel);

  public NotificationViewModel getViewModel() {
    return viewModel;
  }
}
