/*
 * Holds typed references to the views of the chat detail screen and to the chat detail view model
 * they are bound to. A subclass passes in the root and the views it has found, and the constructor
 * keeps eight of them in public final fields that callers use directly. The view model is kept in
 * the bindable mViewModel field. The abstract setViewModel is left for the subclass to implement.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.ChatDetailViewModel;
import com.lornelin.feature.home.chat.detail.recyclerview.ChatRecyclerView;
import com.lornelin.feature.shared.StateLayout;

public abstract class ChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ChatRecyclerView messageList;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final ViewSwitcher inputSwitcher;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChatDetailViewModel mViewModel;

  /**
   * The coordinator and inputParentLayout arguments are accepted but not kept. inputLayout is
   * stored as inputContainer, input as messageInput, chatList as messageList and send as
   * sendImage.
   */
  protected ChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, FrameLayout coordinator, RelativeLayout inputLayout,
      RelativeLayout inputParentLayout, EditText input, ChatRecyclerView chatList, ImageView send,
      ViewSwitcher inputSwitcher, StateLayout stateLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.inputContainer = inputLayout;
    this.messageInput = input;
    this.messageList = chatList;
    this.sendImage = send;
    this.inputSwitcher = inputSwitcher;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ChatDetailViewModel viewModel);
}
