/*
 * Abstract holder for a layout with an app bar, a recycler view, a title text view and a toolbar.
 * The constructor exposes the recycler as selectableRecycler and the text view as title, and keeps
 * the toolbar under its own name.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectableRecycler;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectableRecycler = recyclerView;
        this.title = textView;
        this.toolbar = toolbar;
    }
}
