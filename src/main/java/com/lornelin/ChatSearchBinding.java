/*
 * Abstract data-binding base for a conversation search screen. It exposes the search input, the
 * back and clear icons, the result list and a state switcher to the concrete binding and to its
 * callers. It also holds the ConversationSearchViewModel those views are bound to; callers set it
 * with setViewModel and read it back with getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.chat.list.search.ConversationSearchViewModel;

public abstract class ChatSearchBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ImageView searchBack;

  public final ImageView clearSearch;

  public final EditText searchInput;

  public final ViewSwitcher stateSwitcher;

  @Nullable
  protected ConversationSearchViewModel viewModel;

  protected ChatSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, ImageView searchBack, ImageView clearSearch,
      EditText searchInput, ViewSwitcher stateSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.clearSearch = clearSearch;
    this.searchInput = searchInput;
    this.stateSwitcher = stateSwitcher;
  }

  /**
   * The concrete binding decides how a new model reaches the views. The getViewModel below only
   * returns the viewModel field, which is null until a model is stored.
   */
  public abstract void setViewModel(@Nullable ConversationSearchViewModel viewModel0);

  @Nullable
  public ConversationSearchViewModel getViewModel() {
    return viewModel;
  }
}
