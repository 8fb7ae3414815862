/*
 * Exposes the discover screen's DiscoverRecycler, StateLayout and toolbar, and holds the bound
 * DiscoverViewModel, which getViewModel returns.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.discover.DiscoverRecycler;
import com.lornelin.feature.home.discover.DiscoverViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class DiscoverBinding extends ViewDataBinding {

    public final DiscoverRecycler discoverRecycler;
    public final StateLayout stateLayout;
    public final Toolbar toolbar;
    protected DiscoverViewModel mViewModel;

    protected DiscoverBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , DiscoverRecycler recyclerView
        , StateLayout stateLayout
        , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        // The recyclerView argument is stored under the name discoverRecycler, typed as
        // DiscoverRecycler so its own methods are open to callers.
        this.discoverRecycler = recyclerView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses implement how the model is pushed into the views.
     */
    public abstract void setViewModel(DiscoverViewModel viewModel);

    public DiscoverViewModel getViewModel() {
        return mViewModel;
    }
}
