/*
 * Abstract binding for a voice call screen that exposes call controls, groups, partner details, a
 * view switcher and a chronometer as public final fields. It leaves storing a VoiceCallViewModel
 * to subclasses through setViewModel.
 */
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

public abstract class VoiceBinding extends ViewDataBinding {
  public final ImageView hangupButton;

  public final CheckableImageView speakerButton;

  public final Group idleGroup;

  public final ImageView answerButton;

  public final CheckableImageView muteButton;

  public final Group recordingGroup;

  public final ImageView partnerImage;

  public final TextView partnerNameText;

  public final ViewSwitcher switcher;

  public final Chronometer timer;

  protected VoiceCallViewModel mViewModel;

  /**
   * callResponseQuestion and the root are accepted, but no field keeps them. Callers must still
   * pass every view in this order.
   */
  protected VoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hangupButton, Group idleGroup, TextView callResponseQuestion, ViewSwitcher switcher,
      Chronometer timer, Group recordingGroup, CheckableImageView speakerButton, ImageView answerButton,
      TextView partnerNameText, ImageView partnerImage, CheckableImageView muteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order differs from parameter order, which is harmless. What matters is that
    // speakerButton and muteButton share a type, and that hangupButton, answerButton and
    // partnerImage share another, so swapping either set still compiles but stores the wrong view.
    this.hangupButton = hangupButton;
    this.speakerButton = speakerButton;
    this.idleGroup = idleGroup;
    this.answerButton = answerButton;
    this.muteButton = muteButton;
    this.recordingGroup = recordingGroup;
    this.partnerImage = partnerImage;
    this.partnerNameText = partnerNameText;
    this.switcher = switcher;
    this.timer = timer;
  }

  public abstract void setViewModel(VoiceCallViewModel viewModel);
}
