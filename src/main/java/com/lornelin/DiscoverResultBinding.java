/*
 * Gives typed access to the recycler, four text views, state layout and toolbar of a discover
 * result screen, and to the DiscoverResultViewModel they show. getResult only returns the stored
 * field, while setResult is abstract, so a concrete subclass decides how a new result is stored
 * and shown.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.DiscoverRecycler;
import com.lornelin.feature.home.discover.shared.result.DiscoverResultViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class DiscoverResultBinding extends ViewDataBinding {

    public final DiscoverRecycler discoverRecycler;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView countView;

    public final StateLayout stateLayout;

    public final Toolbar toolbar;

    protected DiscoverResultViewModel result;

    protected DiscoverResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DiscoverRecycler recycler
        , TextView titleView
        , TextView subtitleView
        , TextView dateView
        , TextView countView
        , StateLayout stateLayout
        , Toolbar toolbar
        ) {
        // The recycler argument is exposed as discoverRecycler, and each other view keeps its own
        // name.
        super(_bindingComponent, _root, _localFieldCount);
        this.discoverRecycler = recycler;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    public abstract void setResult(DiscoverResultViewModel Result);

    /**
     * Returns the result a subclass last stored, or null if none has been stored.
     */
    public DiscoverResultViewModel getResult() {
        return result;
    }
}
