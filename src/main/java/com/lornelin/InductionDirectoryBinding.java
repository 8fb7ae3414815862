/*
 * Abstract binding for a directory screen that exposes an icon, a RecyclerView, a text input and a
 * toolbar, and carries an InductionDirectoryViewModel variable. The variable is written only by a
 * subclass's setViewModel and read back through getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InductionDirectoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
     */
    protected com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel mViewModel;

    /**
     * All four views are stored as given; localFieldCount goes to ViewDataBinding for its
     * observable slots.
     */
    protected InductionDirectoryBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, RecyclerView recyclerView, EditText searchInput, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel ViewModel);

    public com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel getViewModel() {
        return mViewModel;
    }

}
