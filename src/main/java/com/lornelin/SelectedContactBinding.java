/*
 * Abstract binding base for a selected-contact entry. It exposes the avatar image and name text to
 * callers and holds the contact state in a protected field for subclasses, with no getter or
 * setter declared here.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.contacts.picker.selected.SelectedContactState;

public abstract class SelectedContactBinding extends ViewDataBinding {

    public final ImageView mAvatar;
    public final TextView mName;

    @Nullable
    protected SelectedContactState mViewModel;

    protected SelectedContactBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, TextView name, ImageView profileLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mAvatar = avatar;
        this.mName = name;
    }
}
