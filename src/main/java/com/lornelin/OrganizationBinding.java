/*
 * Abstract binding base for an SSO organization list item. getViewModel returns whatever the
 * concrete binding's setViewModel stored in mViewModel, and null until then.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.sso.organization.SsoOrganizationRecyclerItem;

public abstract class OrganizationBinding extends ViewDataBinding {

    @Nullable
    protected SsoOrganizationRecyclerItem mViewModel;

    protected OrganizationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable SsoOrganizationRecyclerItem vm);

    @Nullable
    public SsoOrganizationRecyclerItem getViewModel() {
        return mViewModel;
    }
}
