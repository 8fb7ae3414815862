/*
 * Gives typed access to an app bar, a nested search toolbar binding, a RecyclerView and a
 * StateLayout. It also keeps the ArticleShareViewModel in mViewModel, which getViewModel returns.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.chat.share.ArticleShareViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    /**
     * This is a binding object rather than a view, so the search toolbar's own widgets are reached
     * through it.
     */
    public final SearchToolbarBinding filterSearchToolbar;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    protected ArticleShareViewModel mViewModel;

    protected AppBarRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , SearchToolbarBinding filterSearchToolbar
        , RecyclerView recyclerView
        , StateLayout stateLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.filterSearchToolbar = filterSearchToolbar;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    /**
     * Left to a subclass; getViewModel only returns what is stored in mViewModel, null until then.
     */
    public abstract void setViewModel(ArticleShareViewModel viewModel);

    public ArticleShareViewModel getViewModel() {
        return mViewModel;
    }
}
