/*
 * Holds typed references to the offer detail screen: a chevron, a details layout, an action
 * container, a state layout, a content switcher and a nested header binding. Because headerView is
 * a TextViewsBinding, callers reach the header's views through that binding object rather than
 * through a plain view. The constructor keeps all six arguments. The offer detail view model is
 * stored in the bindable mViewModel through the subclass's setViewModel and read back with
 * getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.detail.OfferDetailViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class OfferDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextViewsBinding headerView;

  @NonNull
  public final ViewSwitcher contentSwitcher;

  @Bindable
  protected OfferDetailViewModel mViewModel;

  protected OfferDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, LinearLayout detailsLayout, RelativeLayout actionContainer,
      StateLayout stateLayout, TextViewsBinding headerView, ViewSwitcher contentSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.detailsLayout = detailsLayout;
    this.actionContainer = actionContainer;
    this.stateLayout = stateLayout;
    this.headerView = headerView;
    this.contentSwitcher = contentSwitcher;
  }

  public OfferDetailViewModel getViewModel() {
      return mViewModel;
  }

  public abstract void setViewModel(@Nullable OfferDetailViewModel viewModel);
}
