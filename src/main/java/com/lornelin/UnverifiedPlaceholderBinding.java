/*
 * Binding base for the unverified-messages placeholder layout that keeps only its action button.
 * Both static methods bind an existing view to R.layout.view_messages_unverified_placeholder
 * instead of inflating one.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class UnverifiedPlaceholderBinding extends ViewDataBinding {

    public final Button actionButton;

    protected UnverifiedPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView placeholderImage
        , android.widget.Button actionButton
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The placeholder image and message text arguments are not kept.
        this.actionButton = actionButton;
    }

    /**
     * Goes through inflate(View, Object), which binds rather than inflates, using the default
     * component.
     */
    public static UnverifiedPlaceholderBinding bind(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnverifiedPlaceholderBinding inflate(View view,
          Object bindingComponent) {
        // The cast fails at runtime if the layout maps to another binding class.
        return (UnverifiedPlaceholderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_messages_unverified_placeholder);
    }
}
