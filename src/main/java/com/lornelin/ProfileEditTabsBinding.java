/*
 * Abstract binding base exposing a tab layout, a toolbar and a view pager, with a
 * ProfileEditViewModel in a protected field and an abstract setViewModel for subclasses to
 * implement. The constructor passes the binding component, root view and slot count to
 * ViewDataBinding before storing the views.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;

public abstract class ProfileEditTabsBinding extends ViewDataBinding {
  protected ProfileEditViewModel viewModel;

  protected ProfileEditTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(ProfileEditViewModel viewModel);

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;
}
