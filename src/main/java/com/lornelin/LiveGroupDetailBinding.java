/*
 * Abstract binding base exposing an avatar image, a constraint layout and a name edit text, with a
 * GroupAvatarAndNameViewModel in a protected field. The constructor passes the binding component,
 * root view and slot count to ViewDataBinding before storing the views. getViewModel returns the
 * field, which is null until a subclass sets it.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel;

public abstract class LiveGroupDetailBinding extends ViewDataBinding {
  protected LiveGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ConstraintLayout layout, ImageView placeholderImage,
      EditText nameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.layout = layout;
    this.nameEditText = nameEditText;
  }

  public abstract void setViewModel(GroupAvatarAndNameViewModel viewModel);

  public GroupAvatarAndNameViewModel getViewModel() {
    return viewModel;
  }

  public final ImageView avatarImage;

  public final ConstraintLayout layout;

  public final EditText nameEditText;

  protected GroupAvatarAndNameViewModel viewModel;
}
