/*
 * Ties a ProfileEntryViewModel to a layout whose views are stored as public final fields after the
 * base ViewDataBinding setup. A subclass's setYours decides how the model reaches those views.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.lornelin.feature.home.profile.yours.ProfileEntryViewModel;

/**
 * Exposes an action button, caption, icon, chip group and a guideline.
 */
public abstract class ProfileYoursBinding3 extends ViewDataBinding {
  public final Button actionButton;

  public final TextView captionText;

  public final ImageView iconImage;

  public final ChipGroup chipGroup;

  public final Guideline guideline;

  /**
   * This field is protected, so only subclasses and classes in com.lornelin read it; it holds
   * whatever setYours stored.
   */
  protected ProfileEntryViewModel yours;

  protected ProfileYoursBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView captionText, ImageView iconImage, ChipGroup chipGroup,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.chipGroup = chipGroup;
    this.guideline = guideline;
  }

  public abstract void setYours(ProfileEntryViewModel yours);
}
