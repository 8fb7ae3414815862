/*
 * Holds a state view's message and title texts, its icon and its retry button, with the
 * ErrorViewModel they display. The constructor runs the base ViewDataBinding setup first, and
 * subclasses supply setState.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.state.ErrorViewModel;

public abstract class StateBinding extends ViewDataBinding {
  public final TextView messageText;

  public final ImageView iconImage;

  public final Button retryButton;

  public final TextView titleText;

  protected ErrorViewModel state;

  protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, ImageView iconImage, Button retryButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.retryButton = retryButton;
    this.titleText = titleText;
  }

  public abstract void setState(ErrorViewModel state);

  /**
   * Returns state, which stays null until a subclass assigns it.
   */
  public ErrorViewModel getState() {
    return state;
  }
}
