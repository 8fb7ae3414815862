/*
 * Abstract binding for a list row that shows a CancelOption in one title text view; subclasses
 * implement setBusiness, and getBusiness returns what they stored in mBusiness.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.core.data.model.business.CancelOption;

public abstract class BusinessItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected CancelOption mBusiness;

  protected BusinessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * Returns null until a subclass assigns mBusiness.
   */
  public CancelOption getBusiness() {
      return mBusiness;
  }

  public abstract void setBusiness(@Nullable CancelOption business);

}
