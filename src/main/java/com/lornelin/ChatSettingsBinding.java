package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel;

/**
 * Chat settings view holding a name label, a content frame and a card.
 */
public abstract class ChatSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CardView settingsCard;

  /**
   * The name, frameLayout and cardview parameters map to nameText, contentFrame and settingsCard.
   */
  protected ChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, FrameLayout frameLayout, CardView cardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = name;
    this.contentFrame = frameLayout;
    this.settingsCard = cardview;
  }

  public abstract void setViewModel(@Nullable ChatSettingsViewModel viewModel);
}
