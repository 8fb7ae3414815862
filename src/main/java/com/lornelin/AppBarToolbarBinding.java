/*
 * Abstract data-binding base for a layout with an app bar and a toolbar; only the toolbar is kept
 * as a public field, and subclasses pass in the views.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    /**
     * appBarLayout and menu are accepted here but not stored, so they are reached only through the
     * root view.
     */
    protected AppBarToolbarBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            AppBarLayout appBarLayout, FrameLayout menu, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
