/*
 * Abstract data-binding base for a ward selector screen bound to a WardSelectorViewModel. The
 * concrete binding supplies the views and implements setViewModel to connect the model to them.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.offer.filter.WardSelectorViewModel;
import com.lornelin.feature.shared.StateLayout;

/**
 * A list with empty, save and close controls, laid out around a state layout.
 */
public abstract class OfferFilterBinding2 extends ViewDataBinding {
  public final FrameLayout actionBar;

  public final LinearLayout emptyContainer;

  public final Button saveButton;

  public final RecyclerView recyclerView;

  public final StateLayout stateLayout;

  public final ImageButton closeButton;

  /**
   * The ward selector model; it is null until the concrete binding stores one through
   * setViewModel.
   */
  @Nullable
  protected WardSelectorViewModel viewModel;

  protected OfferFilterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionBar, LinearLayout emptyContainer, Button saveButton,
      RecyclerView recyclerView, StateLayout stateLayout, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.emptyContainer = emptyContainer;
    this.saveButton = saveButton;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.closeButton = closeButton;
  }

  /**
   * Implemented by the concrete binding, which decides how the model drives the list, the empty
   * container and the buttons.
   */
  public abstract void setViewModel(@Nullable WardSelectorViewModel viewModel0);
}
