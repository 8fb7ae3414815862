package com.lornelin;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.sso.organization.SsoOrganizationItem;

/**
 * Base binding with no exposed views. It only carries the organization item that subclasses bind.
 */
public abstract class OrganizationBinding extends ViewDataBinding {

    @Nullable
    protected SsoOrganizationItem mViewModel;

    protected OrganizationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable SsoOrganizationItem vm);
}
