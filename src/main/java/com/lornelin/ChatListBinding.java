/*
 * Holds the views of a chat list screen (a placeholder text, a StateLayout, a conversations
 * RecyclerView and a toolbar) plus a bindable MessagesViewModel that subclasses set through
 * setViewModel and callers read with getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.chat.list.MessagesViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ChatListBinding extends ViewDataBinding {
  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView messagesConversations;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MessagesViewModel viewModel;

  /**
   * The AppBarLayout argument is accepted but kept in no field, so only the other four views are
   * reachable from this class.
   */
  protected ChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, TextView placeholderText, StateLayout stateLayout,
      RecyclerView messagesConversations, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderText = placeholderText;
    this.stateLayout = stateLayout;
    this.messagesConversations = messagesConversations;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MessagesViewModel viewModel);


  /**
   * Returns null until a subclass has assigned viewModel.
   */
  @Nullable
  public MessagesViewModel getViewModel() {
    return viewModel;
  }
}
