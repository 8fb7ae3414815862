package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * None of its three views are kept as fields; only the root is reachable.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        , android.widget.TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
