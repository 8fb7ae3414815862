/*
 * Abstract binding for an offers screen with an app bar, a ViewSwitcher, tabs, a toolbar and a
 * ViewPager. setViewModel is left to a subclass, and getViewModel reads the protected mViewModel
 * field.
 */
package com.lornelin;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lornelin.feature.home.offer.OfferListViewModel;

public abstract class OffersBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final ViewSwitcher switcher;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager pager;

  /**
   * Stays null until a subclass assigns it, so getViewModel returns null before then.
   */
  protected OfferListViewModel mViewModel;

  protected OffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewSwitcher switcher, TabLayout tabs, Toolbar toolbar,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.switcher = switcher;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public OfferListViewModel getViewModel() {
      return mViewModel;
  }

  public abstract void setViewModel(OfferListViewModel viewModel);
}
