/*
 * Abstract binding for the empty news placeholder that exposes a label and a description text
 * view. Its static helpers bind a view that already exists, using the default binding component.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class EmptyNewsPlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;
    @NonNull
    public final TextView description;

    protected EmptyNewsPlaceholderBinding(Object bindingComponent, View root, int localFieldCount, TextView label, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.description = description;
    }

    @NonNull
    public static EmptyNewsPlaceholderBinding bind(@NonNull View view) {
        // Passes the app-wide default component from DataBindingUtil on to inflateWithComponent.
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyNewsPlaceholderBinding inflateWithComponent(@NonNull View view,
            @NonNull Object component) {
        // The result is cast to this type, so view must be the root of the
        // empty_news_placeholder_view layout.
        return (EmptyNewsPlaceholderBinding)ViewDataBinding.bind(component, view, R.layout.empty_news_placeholder_view);
    }

}
