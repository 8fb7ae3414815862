/*
 * Abstract binding with no exposed views that holds only an SsoCompleteProfileViewModel variable,
 * set by subclasses and returned by getViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SsoBinding extends ViewDataBinding {

    protected SsoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel ViewModel);

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel mViewModel;

    public com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel getViewModel() {
        return mViewModel;
    }

}
