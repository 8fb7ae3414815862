/*
 * Holds typed references to a recycler view, a StateLayout and a toolbar. The constructor keeps
 * all three, and the binding declares no view model, so callers fill the list and set the state
 * themselves.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;

public abstract class StateRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  protected StateRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, StateLayout stateLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }
}
