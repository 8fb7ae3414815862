/*
 * Abstract binding for the news search screen: a back icon, a query field, a result RecyclerView
 * and a StateLayout, all public final. The NewsSearchViewModel is kept in a protected field that
 * subclasses fill through setViewModel; getViewModel returns it, or null before one is set.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.news.search.NewsSearchViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class NewsSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final StateLayout stateLayout;

  protected NewsSearchViewModel mViewModel;

  /**
   * appBarLayout is accepted but not stored, so it is reached only through the root view.
   */
  protected NewsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerView, ImageView searchBack,
      EditText searchQuery, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchQuery = searchQuery;
    this.stateLayout = stateLayout;
  }

  public abstract void setViewModel(@Nullable NewsSearchViewModel viewModel);

  @Nullable
  public NewsSearchViewModel getViewModel() {
    return mViewModel;
  }

}
