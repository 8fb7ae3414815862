/*
 * Gives code typed access to a group picker's views: the avatar and picture images, the add
 * button, the list, the search field, the toolbar and the empty-state text. It also holds the
 * GroupDetailPickerViewModel bound to them. Views arrive through the constructor after the base
 * ViewDataBinding setup, and subclasses decide how setGroup pushes the model into them.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornelin.feature.home.chat.contacts.group.GroupDetailPickerViewModel;

public abstract class ContactsGroupBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final FloatingActionButton addButton;

  public final RecyclerView recyclerView;

  public final EditText searchInput;

  public final Toolbar toolbar;

  public final TextView emptyText;

  public final ImageView picture;

  protected GroupDetailPickerViewModel group;

  protected ContactsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView avatarImage, ConstraintLayout constraintLayout,
      ImageView imageView, FloatingActionButton addButton, RecyclerView recyclerView,
      EditText searchInput, Toolbar toolbar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    // The imageView argument is exposed under the name picture, so callers must pass the picture
    // view in that constructor position.
    this.picture = imageView;
  }

  public abstract void setGroup(GroupDetailPickerViewModel group);
}
