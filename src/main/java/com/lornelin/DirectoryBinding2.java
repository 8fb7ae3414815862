/*
 * Abstract data-binding base for a directory entry showing a name and a title, bound to a
 * SelectedPhoneNumber. Callers set that object through setViewModel and read it back through
 * getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.induction.directory.SelectedPhoneNumber;

public abstract class DirectoryBinding2 extends ViewDataBinding {
  public final TextView nameText;

  public final TextView titleText;

  @Nullable
  protected SelectedPhoneNumber viewModel;

  protected DirectoryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.titleText = titleText;
  }

  /**
   * Returns the last stored SelectedPhoneNumber, or null before setViewModel has stored one.
   */
  @Nullable
  public SelectedPhoneNumber getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SelectedPhoneNumber viewModel0);
}
