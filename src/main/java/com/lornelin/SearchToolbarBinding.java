/*
 * Abstract data-binding base for a toolbar that can switch into a search bar with a query field,
 * back button and icon, above a content frame. It is bound to a SearchViewModel set through
 * setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.search.SearchViewModel;

public abstract class SearchToolbarBinding extends ViewDataBinding {
  public final ImageButton backButton;

  /**
   * Typed as a plain View, so callers get only View methods on the reveal element.
   */
  public final View reveal;

  public final ImageView searchIcon;

  public final LinearLayout searchBar;

  public final EditText searchQuery;

  public final FrameLayout contentFrame;

  public final Toolbar toolbar;

  @Nullable
  protected SearchViewModel viewModel;

  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View reveal, ImageView searchIcon, LinearLayout searchBar,
      EditText searchQuery, FrameLayout contentFrame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.reveal = reveal;
    this.searchIcon = searchIcon;
    this.searchBar = searchBar;
    this.searchQuery = searchQuery;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding, which connects the search model to the query field and
   * toolbar views.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel0);
}
