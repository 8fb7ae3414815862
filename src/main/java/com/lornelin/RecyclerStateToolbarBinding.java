package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;

/**
 * Base binding exposing a recycler, a state layout, a toolbar and emptyState. The constructor
 * stores each argument exactly as passed, without checks.
 */
public abstract class RecyclerStateToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final Toolbar toolbar;
    public final androidx.databinding.p emptyState;
    protected RecyclerStateToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , Toolbar toolbar
        , androidx.databinding.p emptyState
    ) {
        super(bindingComponent, root, localFieldCount
            );
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
    }
}
