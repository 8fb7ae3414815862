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
   * This is the binding of an included toolbar layout, not a view. Its views are reached through
   * it.
   */
  public final SearchToolbarBinding toolbarBinding;

  public final RecyclerView recyclerView;

  public final DynamicStateLayout stateLayout;

  public final SwipeRefreshLayout refreshLayout;

  protected DirectoryViewModel directory;

  protected DirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SearchToolbarBinding toolbarBinding, RecyclerView recyclerView,
      DynamicStateLayout stateLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setDirectory(DirectoryViewModel directory);

  /**
   * Inflates fragment_directory with the default DataBindingComponent. root supplies the layout
   * params, and with attachToRoot false the new view is not added to it.
   */
  public static DirectoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but uses an explicit component instead of the default one.
   */
  @Deprecated
  public static DirectoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DirectoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_directory, root, attachToRoot, component);
  }
}
