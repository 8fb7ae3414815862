/*
 * Abstract data-binding base for one comment row showing avatar, author name, date and body text.
 * The views are exposed as public fields for the concrete binding and the adapter.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.news.comments.CommentItemViewModel;

public abstract class CommentBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView dateText;

  public final TextView bodyText;

  /**
   * The comment this row displays; the subclass assigns it, and it is null until then.
   */
  @Nullable
  protected CommentItemViewModel viewModel;

  protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText, View divider, TextView dateText,
      TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.bodyText = bodyText;
  }
}
