/*
 * Abstract binding with no view fields that carries a filter view model, leaving how the filter is
 * stored and applied to subclasses.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.filter.FilterViewModel;

public abstract class FilterBinding extends ViewDataBinding {

    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setFilter(FilterViewModel filter);

    protected FilterViewModel filter;

}
