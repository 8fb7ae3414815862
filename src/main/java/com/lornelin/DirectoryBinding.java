/*
 * Binds a directory screen: an app bar, an included search toolbar with its own binding, a list, a
 * dynamic state layout and a swipe-to-refresh container, plus the DirectoryViewModel behind them.
 * The static inflate methods build an instance from the fragment_directory layout, and subclasses
 * supply setDirectory.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.directory.DirectoryViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.rightnurse.R;

public abstract class DirectoryBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * This is a nested binding for an included layout rather than a plain view, so the toolbar's own
   * views are reached through this object.
   */
  public final SearchToolbarBinding filterSearchToolbar;

  public final RecyclerView recycler;

  public final DynamicStateLayout stateLayout;

  public final SwipeRefreshLayout refreshLayout;

  protected DirectoryViewModel mDirectory;

  protected DirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SearchToolbarBinding filterSearchToolbar, RecyclerView recycler,
      DynamicStateLayout stateLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterSearchToolbar = filterSearchToolbar;
    this.recycler = recycler;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setDirectory(DirectoryViewModel directory);

  /**
   * Returns mDirectory, which stays null until a subclass assigns it.
   */
  public DirectoryViewModel getDirectory() {
    return mDirectory;
  }

  public static DirectoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers that pass none get the
    // app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_directory into root, following the usual LayoutInflater
    // attachToRoot rules, and casts the resulting binding to this type.
    return (DirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_directory, root, attachToRoot, component);
  }
}
