/*
 * Abstract base binding for a list screen. It hands the binding component, root and
 * observation-slot count to ViewDataBinding and keeps the recycler, state layout and toolbar as
 * public final fields.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.selectable.SelectionViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final Toolbar toolbar;
    protected SelectionViewModel mViewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , RecyclerView recyclerView
        , StateLayout stateLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }
    /**
     * Implementations receive the SelectionViewModel; mViewModel is the protected field available
     * to hold it.
     */
    public abstract void setViewModel(SelectionViewModel ViewModel);

}
