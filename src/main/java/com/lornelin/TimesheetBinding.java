/*
 * Holds a timesheet screen's RecyclerView, DynamicStateLayout and SwipeRefreshLayout with a
 * bindable TimesheetViewModel. Subclasses set the model through setViewModel, and getViewModel
 * returns it.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.timesheet.TimesheetViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class TimesheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DynamicStateLayout stateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected TimesheetViewModel viewModel;

  /**
   * The argument order decides which field each of the three views lands in.
   */
  protected TimesheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, DynamicStateLayout stateLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns null until viewModel has been assigned.
   */
  public TimesheetViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(@Nullable TimesheetViewModel viewModel);

}
