/*
 * Abstract binding for the profile header layout, holding its avatar, cover, divider, spacer,
 * title and subtitle texts, toolbar and edit icon. Both inflate methods create it from
 * profile_header_view. The shorter one uses the default binding component, and a subclass supplies
 * setViewModel.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.header.ProfileHeaderViewModel;
import com.lornelin.rightnurse.R;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  public final ImageView avatar;

  public final ImageView cover;

  public final View divider;

  public final Space spacer;

  public final TextView title;

  public final Toolbar toolbar;

  public final ImageView editIcon;

  public final TextView subtitle;

  protected ProfileHeaderViewModel viewModel;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView cover, View divider, Space spacer, TextView title,
      Toolbar toolbar, ImageView editIcon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cover = cover;
    this.divider = divider;
    this.spacer = spacer;
    this.title = title;
    this.toolbar = toolbar;
    this.editIcon = editIcon;
    this.subtitle = subtitle;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when false, root may still
   * supply layout parameters without the view being attached.
   */
  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because profile_header_view is the layout passed, so the factory builds this
    // binding type for it.
    return (ProfileHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_header_view,
        root, attachToRoot, component);
  }

  public abstract void setViewModel(ProfileHeaderViewModel viewModel);
}
