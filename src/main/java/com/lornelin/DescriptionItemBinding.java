/*
 * Binding for the item_description layout that exposes its single TextView; the static inflate
 * methods build the view hierarchy and its binding together.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class DescriptionItemBinding extends ViewDataBinding {

    public final TextView descriptionText;

    protected DescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descriptionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
    }

    public static DescriptionItemBinding inflate(LayoutInflater inflater,
          ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DescriptionItemBinding inflate(LayoutInflater inflater,
          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.item_description and returns the binding built for it;
        // the cast fails at runtime if that layout maps to another binding class.
        return (DescriptionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_description, root, attachToRoot, bindingComponent);
    }

}
