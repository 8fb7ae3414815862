/*
 * Abstract binding for a place detail screen that exposes its action buttons, avatar image and
 * three text views to callers. The PlaceViewModel is kept in a protected field that subclasses set
 * through setViewModel, and getViewModel reads it back.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.directory.place.PlaceViewModel;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;

/**
 * Place detail binding; the guidelines, the two dividers and the trust icon are accepted by the
 * constructor but not kept as fields.
 */
public abstract class DirectoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final DetailActionButtonsView actionButtons;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView hospitalNameText;

  @NonNull
  public final TextView placeNameText;

  @NonNull
  public final TextView detailText;

  protected PlaceViewModel viewModel;

  /**
   * The parameters come in the order subclass constructors pass them; several share a type
   * (Guideline, TextView, View), so swapping two of them compiles but binds the wrong view.
   */
  protected DirectoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailActionButtonsView actionButtons, ImageView avatarImage, Guideline firstKeylineBottom,
      Guideline firstKeylineEnd, Guideline firstKeylineStart, Guideline firstKeylineTop,
      TextView hospitalNameText, View hospitalDivider, TextView placeNameText, TextView detailText,
      View phoneNumberDivider, Guideline secondKeylineStart, ImageView trustIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.avatarImage = avatarImage;
    this.hospitalNameText = hospitalNameText;
    this.placeNameText = placeNameText;
    this.detailText = detailText;
  }

  /**
   * Returns viewModel, which stays null until a subclass assigns it.
   */
  @Nullable
  public PlaceViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable PlaceViewModel viewModel);

}
