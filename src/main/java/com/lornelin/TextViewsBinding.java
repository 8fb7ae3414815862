/*
 * Abstract binding that keeps twelve TextViews as public final fields and leaves storing a
 * ShiftOfferBaseViewModel to subclasses through setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.ShiftOfferBaseViewModel;

public abstract class TextViewsBinding extends ViewDataBinding {
  public final TextView amount;

  public final TextView caption;

  public final TextView detail;

  public final TextView footer;

  public final TextView hint;

  public final TextView label;

  public final TextView note;

  public final TextView status;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  public final TextView value;

  protected ShiftOfferBaseViewModel mViewModel;

  /**
   * barrier, iconOffset and root are accepted but not stored, and each remaining TextView is
   * stored under its parameter name. Because most arguments are TextViews, a swap in this
   * positional order compiles silently and binds the wrong view.
   */
  protected TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView amount, Guideline iconOffset, TextView caption,
      TextView detail, TextView footer, TextView hint, TextView label, TextView note, TextView status,
      ConstraintLayout root, TextView subtitle, TextView time, TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.caption = caption;
    this.detail = detail;
    this.footer = footer;
    this.hint = hint;
    this.label = label;
    this.note = note;
    this.status = status;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.value = value;
  }

  public abstract void setViewModel(ShiftOfferBaseViewModel viewModel);
}
