/*
 * Declares the binding for the picture wizard layout and exposes its picture ImageView. It holds a
 * PictureWizardState as its view model, which subclasses set through setViewModel and getViewModel
 * returns.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.wizard.picture.PictureWizardState;

public abstract class PictureWizardBinding extends ViewDataBinding {

  public final ImageView pictureView;

  /**
   * Typed as PictureWizardState although it is named and accessed as the view model; it is null
   * until a subclass assigns it.
   */
  protected PictureWizardState mViewModel;

  protected PictureWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView text, ImageView icon, ImageView pictureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureView = pictureView;
  }

  public abstract void setViewModel(PictureWizardState viewModel);

  public PictureWizardState getViewModel() {
    return mViewModel;
  }
}
