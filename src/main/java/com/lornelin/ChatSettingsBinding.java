/*
 * Holds typed references to three chat settings views (a create-group text, a frame and a card)
 * and to the chat settings view model. The constructor stores the three views under new field
 * names. The model is set through the subclass's setViewModel and read back with getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel;

public abstract class ChatSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView createGroup;

  @NonNull
  public final FrameLayout newGroup;

  @NonNull
  public final CardView groupAction;

  @Nullable
  protected ChatSettingsViewModel mViewModel;

  /**
   * The name argument becomes createGroup, frameLayout becomes newGroup and cardview becomes
   * groupAction.
   */
  protected ChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, FrameLayout frameLayout, CardView cardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createGroup = name;
    this.newGroup = frameLayout;
    this.groupAction = cardview;
  }

  public abstract void setViewModel(@Nullable ChatSettingsViewModel viewModel);

  @Nullable
  public ChatSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
