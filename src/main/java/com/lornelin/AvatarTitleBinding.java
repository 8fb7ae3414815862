/*
 * Abstract data-binding base for a row that shows a title beside an avatar image. The generated
 * subclass supplies both views, and the selectable item the row displays is held in viewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.selection.SelectableBaseAdapter;

public abstract class AvatarTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView avatarImage;

  /**
   * Holds the item for this row and stays null until a subclass assigns one.
   */
  @Nullable
  protected SelectableBaseAdapter.SelectableItem viewModel;

  protected AvatarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
  }
}
