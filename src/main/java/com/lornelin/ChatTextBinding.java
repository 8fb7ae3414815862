/*
 * Abstract binding base exposing one text view and a UserFilterEntryViewModel in a protected
 * field. Subclasses implement setViewModel, and getViewModel returns the field, which is null
 * until something assigns it.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.chat.UserFilterEntryViewModel;

public abstract class ChatTextBinding extends ViewDataBinding {
  protected UserFilterEntryViewModel viewModel;

  protected ChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(UserFilterEntryViewModel viewModel);

  public UserFilterEntryViewModel getViewModel() {
    return viewModel;
  }

  public final TextView textView;
}
