/*
 * Binding base for the server-error state layout that keeps only the retry button. Its static
 * methods bind a view that is already inflated rather than inflating a new one.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class ServerErrorStateBinding extends ViewDataBinding {

    public final Button retryButton;

    protected ServerErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView errorText
        , android.widget.Button retryButton
        , android.widget.ImageView errorImage
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The error text, image and message text are passed in but not kept.
        this.retryButton = retryButton;
    }

    /**
     * Takes an existing view, not an inflater, and binds it using the default component.
     */
    public static ServerErrorStateBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerErrorStateBinding inflate(View view,
          Object bindingComponent) {
        // The layout id selects which binding class is built for the view; the cast fails at
        // runtime if that layout maps to another class.
        return (ServerErrorStateBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_server_internal_error_state);
    }
}
