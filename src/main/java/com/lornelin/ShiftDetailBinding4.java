/*
 * Abstract data-binding base for the shift-detail screen. It exposes the header card, the
 * collapsing shift card, the offers container, the search button, the state layout, the
 * swipe-refresh wrapper and the toolbar. These views are bound to a ShiftDetailViewModel through
 * setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.shift.detail.ShiftDetailViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ShiftDetailBinding4 extends ViewDataBinding {
  public final CardView headerCard;

  public final CoordinatorLayout coordinatorLayout;

  public final CollapsingShiftCardView shiftCard;

  public final LinearLayout offersContainer;

  /**
   * Despite the name, this field is typed as a LinearLayout, so callers get LinearLayout methods
   * only.
   */
  public final LinearLayout scrollView;

  public final Button searchButton;

  public final StateLayout stateLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  @Nullable
  protected ShiftDetailViewModel viewModel;

  /**
   * The parameters arrive in the order the concrete binding casts them from its mapped array, and
   * appBar comes first.
   */
  protected ShiftDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView headerCard, CoordinatorLayout coordinatorLayout,
      CollapsingShiftCardView shiftCard, LinearLayout offersContainer, LinearLayout scrollView,
      Button searchButton, StateLayout stateLayout, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerCard = headerCard;
    this.coordinatorLayout = coordinatorLayout;
    this.shiftCard = shiftCard;
    this.offersContainer = offersContainer;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding, which stores the model and schedules a pass that rereads
   * its observables.
   */
  public abstract void setViewModel(@Nullable ShiftDetailViewModel viewModel0);
}
