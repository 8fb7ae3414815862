/*
 * Abstract binding base exposing an image view, a check box and three text views, plus a
 * ContactItemViewModel. The constructor passes the binding component, root view and observable
 * slot count to ViewDataBinding before storing the views in the public final fields, and
 * subclasses implement setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactItemViewModel;

public abstract class ContactPickerItemBinding extends ViewDataBinding {
  protected ContactPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CheckBox checkBox, TextView nameText, TextView subtitleText,
      TextView statusText, Guideline firstGuideline, Guideline secondGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(ContactItemViewModel viewModel);

  public final ImageView imageView;

  public final CheckBox checkBox;

  public final TextView nameText;

  public final TextView subtitleText;

  public final TextView statusText;

  public ContactItemViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Null until a subclass assigns it; getViewModel returns it as is.
   */
  protected ContactItemViewModel viewModel;
}
