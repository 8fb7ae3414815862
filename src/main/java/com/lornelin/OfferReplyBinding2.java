/*
 * Abstract data-binding base for a reply row holding a spinner inside a relative layout. The row
 * is bound to a CancelOptionAdapter that the concrete binding sets through setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.reply.CancelOptionAdapter;

public abstract class OfferReplyBinding2 extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final Spinner spinner;

  /**
   * The bound object is a CancelOptionAdapter rather than a view model class, and it stays null
   * until setViewModel stores one.
   */
  @Nullable
  protected CancelOptionAdapter viewModel;

  protected OfferReplyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView iconImage, TextView labelText, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.spinner = spinner;
  }

  public abstract void setViewModel(@Nullable CancelOptionAdapter viewModel0);
}
