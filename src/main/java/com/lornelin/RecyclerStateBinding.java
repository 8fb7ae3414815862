/*
 * Exposes a RecyclerView, a StateLayout and a TextView, stored under names that differ from the
 * constructor arguments.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;

public abstract class RecyclerStateBinding extends ViewDataBinding {

    public final RecyclerView selectableRecycler;
    public final StateLayout stateLayout;
    public final TextView title;

    protected RecyclerStateBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , TextView emptyText
            ) {
        super(bindingComponent, root, localFieldCount);
        // recyclerView becomes selectableRecycler and emptyText becomes title, so callers must use
        // the field names.
        this.selectableRecycler = recyclerView;
        this.stateLayout = stateLayout;
        this.title = emptyText;
    }

}
