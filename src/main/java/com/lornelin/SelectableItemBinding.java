/*
 * Abstract binding for one row of a selectable list. It exposes the row's icon, radio button and
 * title, and carries the list item that a subclass binds through setItem.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem;
import com.lornelin.rightnurse.R;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RadioButton radioButton;
    public final TextView titleText;

    /**
     * Parameters arrive as title, radio button, then icon, an order that differs from the field
     * declarations.
     */
    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RadioButton radioButton, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.radioButton = radioButton;
        this.iconView = iconView;
    }

    /**
     * Delegates with the default binding component. The container and attach flag go straight to
     * the inflater, so passing the list's parent with false supplies that parent's layout
     * parameters without adding the view.
     */
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflateWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        return inflateInternal(inflater, R.layout.item_selectable, container, attachToParent, component);
    }

    public abstract void setItem(SelectableItem item);

    protected SelectableItem item;

}
