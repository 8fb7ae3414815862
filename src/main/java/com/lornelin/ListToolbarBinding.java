/*
 * Abstract binding base exposing a recycler view under the name organizations and a toolbar, plus
 * an OrganizationsViewModel in mViewModel. getViewModel returns that field, which stays null until
 * a subclass assigns it.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.authentication.sso.organization.OrganizationsViewModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
  protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.organizations = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(OrganizationsViewModel viewModel);

  public OrganizationsViewModel getViewModel() {
    return mViewModel;
  }

  protected OrganizationsViewModel mViewModel;

  /**
   * Holds the recyclerView constructor argument.
   */
  public final RecyclerView organizations;

  public final Toolbar toolbar;
}
