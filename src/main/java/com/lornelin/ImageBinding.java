/*
 * Abstract binding that holds one ImageView and a protected CurrentUserViewModel slot; no setter
 * is declared here, so the slot stays null unless a subclass assigns it.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.model.CurrentUserViewModel;

public abstract class ImageBinding extends ViewDataBinding {
  public final ImageView image;

  protected CurrentUserViewModel mViewModel;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
