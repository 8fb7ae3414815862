/*
 * Abstract binding base with no views of its own. The constructor passes the component, root and
 * local field count through to ViewDataBinding unchanged.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSimpleBinding extends ViewDataBinding {

    protected BaseSimpleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
