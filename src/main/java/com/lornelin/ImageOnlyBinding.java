/*
 * Abstract base for a layout with a single image view. It passes the root and the local field
 * count to ViewDataBinding and exposes no view fields.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
