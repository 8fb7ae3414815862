/*
 * Abstract binding base with no view model. It exposes an app bar, a tab layout under the name
 * tabs, a toolbar and a view pager as public final fields. The constructor passes the binding
 * component, root view and observable slot count to ViewDataBinding and then stores each view.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.tabs = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public final AppBarLayout appBarLayout;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager viewPager;
}
