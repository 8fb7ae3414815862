/*
 * Declares the binding for another user's profile screen: app bar, collapsing toolbar, avatar,
 * name and bio text, three ProfileEntryChipView rows, a swipe-to-refresh layout and a
 * DynamicStateLayout. The constructor copies its view arguments into matching final fields. The
 * view model is stored by a subclass's setViewModel and read back by getViewModel, which returns
 * null until that happens.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lornelin.feature.home.profile.others.OtherProfileViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryChipView;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class OtherProfileBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView avatar;

  public final CoordinatorLayout coordinator;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout contentLayout;

  public final ProfileEntryChipView chipLanguages;

  public final TextView nameText;

  public final ProfileEntryChipView chipSkills;

  public final DynamicStateLayout stateLayout;

  public final TextView bioText;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ProfileEntryChipView chipWards;

  /**
   * Protected so a subclass's setViewModel can store the model. It is read back as is by
   * getViewModel.
   */
  protected OtherProfileViewModel mViewModel;

  /**
   * Arguments are matched purely by position. The three ProfileEntryChipView chips and the two
   * TextViews share types, so swapping chipLanguages, chipSkills and chipWards, or nameText and
   * bioText, at a call site would still compile but store the wrong view in each field.
   */
  protected OtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView avatar, CoordinatorLayout coordinator,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
      FrameLayout frameLayout, ProfileEntryChipView chipLanguages, TextView nameText,
      NestedScrollView layoutRoot, ProfileEntryChipView chipSkills, DynamicStateLayout stateLayout,
      TextView bioText, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
      ProfileEntryChipView chipWards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatar = avatar;
    this.coordinator = coordinator;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.chipLanguages = chipLanguages;
    this.nameText = nameText;
    this.chipSkills = chipSkills;
    this.stateLayout = stateLayout;
    this.bioText = bioText;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.chipWards = chipWards;
  }

  public abstract void setViewModel(OtherProfileViewModel viewModel);

  public OtherProfileViewModel getViewModel() {
    return mViewModel;
  }
}
