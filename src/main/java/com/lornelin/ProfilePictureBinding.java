/*
 * Holds typed references to the profile picture editor: a circular crop view, a circular progress
 * bar, left and right rotate icons and a toolbar. The constructor keeps all five views. The class
 * declares no view model variable, so any behaviour is wired up by the code that uses these
 * fields.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbar.CircularProgressBar;
import com.lornelin.feature.shared.profile.update.picture.CircularCropView;

public abstract class ProfilePictureBinding extends ViewDataBinding {
  @NonNull
  public final CircularCropView cropView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ImageView rotateLeft;

  @NonNull
  public final ImageView rotateRight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * progressIndicator is stored as progressBar.
   */
  protected ProfilePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularCropView cropView, CircularProgressBar progressIndicator, ImageView rotateLeft,
      ImageView rotateRight, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropView = cropView;
    this.progressBar = progressIndicator;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.toolbar = toolbar;
  }
}
