/*
 * Abstract binding for an offer detail screen. Its public final fields are the coordinator,
 * toolbar, refresh and state layouts, collapsing shift card, scroll content, messages container,
 * remaining-time text, actions layout and the primary and secondary buttons. The
 * OfferDetailViewModel2 is kept in a protected field that subclasses set through setViewModel, and
 * getViewModel reads it back.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.offer.detail.OfferDetailViewModel2;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class OfferDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CollapsingShiftCardView shiftCard;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final TextView remainingTimeText;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final DynamicStateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected OfferDetailViewModel2 mViewModel;

  /**
   * offerHistoryCard is accepted but not stored. The other eleven views map one to one onto
   * fields, and same-typed arguments, such as the two buttons or the three LinearLayouts, can be
   * swapped without a compile error.
   */
  protected OfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, CardView offerHistoryCard, LinearLayout actionsLayout,
      CollapsingShiftCardView shiftCard, CoordinatorLayout coordinator, LinearLayout messagesContainer,
      TextView remainingTimeText, LinearLayout scrollContent, DynamicStateLayout stateLayout,
      Toolbar toolbar, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionsLayout = actionsLayout;
    this.shiftCard = shiftCard;
    this.coordinator = coordinator;
    this.messagesContainer = messagesContainer;
    this.remainingTimeText = remainingTimeText;
    this.scrollContent = scrollContent;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Unlike the setter, this is not annotated; it returns null until a subclass sets mViewModel.
   */
  public OfferDetailViewModel2 getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable OfferDetailViewModel2 viewModel);

}
