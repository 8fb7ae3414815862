/*
 * Abstract data-binding base for a layout with an edit button and a title view, both handed in by
 * the generated subclass and kept as public fields.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTitleBinding extends ViewDataBinding {
  public final Button editButton;

  public final TextView titleView;

  protected EditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.titleView = titleView;
  }
}
