/*
 * Holds direct references to the title, toolbar and recycler views of an article list screen, so
 * callers reach them without lookups; subclasses pass the views in through the protected
 * constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ArticleRecyclerBinding extends ViewDataBinding {

    public final RecyclerView selectableRecycler;

    public final TextView title;

    public final Toolbar toolbar;

    protected ArticleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , RecyclerView recyclerView
        , TextView titleView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The recyclerView argument is exposed as selectableRecycler, and the appBarLayout
        // argument is accepted but not kept.
        this.selectableRecycler = recyclerView;
        this.title = titleView;
        this.toolbar = toolbar;
    }
}
