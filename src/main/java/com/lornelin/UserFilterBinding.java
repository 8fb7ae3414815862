/*
 * Abstract base holding no views, only a UserFilter model slot that subclasses assign through
 * setViewModel and callers read through getViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.filter.user.UserFilter;

public abstract class UserFilterBinding extends ViewDataBinding {
    protected UserFilter mViewModel;

    protected UserFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(UserFilter viewModel);

    public UserFilter getViewModel() {
        return mViewModel;
    }
}
