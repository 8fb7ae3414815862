package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;

/**
 * Base binding exposing a recycler, a state layout, a toolbar and its edit-text stub. The constructor
 * stores each argument exactly as passed, without checks.
 */
public abstract class RecyclerStateToolbarBinding extends ViewDataBinding {
    public final RecyclerView selectorRecyclerView;
    public final StateLayout stateLayout;
    public final Toolbar selectorToolbar;
    public final androidx.databinding.ViewStubProxy toolbarEditText;
    protected RecyclerStateToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView selectorRecyclerView
        , StateLayout stateLayout
        , Toolbar selectorToolbar
        , androidx.databinding.ViewStubProxy toolbarEditText
    ) {
        super(bindingComponent, root, localFieldCount
            );
        this.selectorRecyclerView = selectorRecyclerView;
        this.stateLayout = stateLayout;
        this.selectorToolbar = selectorToolbar;
        this.toolbarEditText = toolbarEditText;
    }
}
