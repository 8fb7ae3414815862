/*
 * Binding base for the item_subheader layout. It keeps no views and holds a SubheaderViewModel
 * item set through the abstract setItem; the static inflate methods build the layout and its
 * binding together.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.subheader.SubheaderViewModel;
import com.lornelin.rightnurse.R;

public abstract class SubheaderItemBinding extends ViewDataBinding {

    /**
     * No getter is declared, so only subclasses and classes in this package can read it.
     */
    protected SubheaderViewModel mItem;

    protected SubheaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SubheaderItemBinding inflate(LayoutInflater inflater,
          ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubheaderItemBinding inflate(LayoutInflater inflater,
          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.item_subheader; the cast fails at runtime if that layout maps to
        // another binding class.
        return (SubheaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_subheader, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(SubheaderViewModel item);

}
