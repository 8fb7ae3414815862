package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.news.comments.CommentsViewModel;
import com.lornelin.feature.shared.StateLayout;

/**
 * Views of the comments screen: input, list, user avatar, view switcher, state layout and toolbar,
 * bound to a CommentsViewModel. The fields are final and set once, so a subclass must pass views
 * in the constructor's parameter order.
 */
public abstract class CommentsBinding extends ViewDataBinding {
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CommentsViewModel viewModel;

  protected CommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, View inputDivider, EditText messageInput,
      RecyclerView commentList, ViewSwitcher switcher, ImageView userAvatar,
      StateLayout stateLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.commentList = commentList;
    this.switcher = switcher;
    this.userAvatar = userAvatar;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CommentsViewModel viewModel);

}
