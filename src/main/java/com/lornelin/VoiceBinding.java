package com.lornelin;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.voice.VoiceCallViewModel;
import com.lornelin.feature.shared.CheckableImageView;

/**
 * Holds the voice call screen views, and its subclass binds VoiceCallViewModel.
 */
public abstract class VoiceBinding extends ViewDataBinding {
  public final ImageView hangupButton;

  public final CheckableImageView holdButton;

  public final Group idleGroup;

  public final ImageView icon;

  public final CheckableImageView muteButton;

  public final Group recordingGroup;

  public final ImageView speakerIcon;

  public final TextView statusText;

  public final ViewSwitcher switcher;

  public final Chronometer timer;

  protected VoiceCallViewModel mViewModel;

  /**
   * label and the root are accepted, but no field keeps them. Callers must still pass every view
   * in this order.
   */
  protected VoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hangupButton, Group idleGroup, TextView label, ViewSwitcher switcher,
      Chronometer timer, Group recordingGroup, CheckableImageView holdButton, ImageView icon,
      TextView statusText, ImageView speakerIcon, CheckableImageView muteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangupButton = hangupButton;
    this.holdButton = holdButton;
    this.idleGroup = idleGroup;
    this.icon = icon;
    this.muteButton = muteButton;
    this.recordingGroup = recordingGroup;
    this.speakerIcon = speakerIcon;
    this.statusText = statusText;
    this.switcher = switcher;
    this.timer = timer;
  }

  /**
   * Implemented by the concrete binding to push call state into these views.
   */
  public abstract void setViewModel(VoiceCallViewModel viewModel);
}
