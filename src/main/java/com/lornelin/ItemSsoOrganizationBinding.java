/*
 * Shows an SSO organization's name in a row from an SsoOrganizationRecyclerItem. No observable
 * fields are watched, so only setViewModel or invalidateAll mark the binding dirty, and the next
 * executeBindings writes the name.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.sso.organization.SsoOrganization;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationRecyclerItem;

public class ItemSsoOrganizationBinding extends OrganizationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes 
        = null;
    private static final SparseIntArray sViewsWithIds
        = null;
    private final android.widget.TextView nameView;

    /**
     * Bit 0x1 is the view model and 0x2 a full refresh; starting at -1 makes the first pass write
     * the name.
     */
    private long mDirtyFlags = -1L;
    public ItemSsoOrganizationBinding(DataBindingComponent bindingComponent, View root) {
        // One tagged view is mapped, the name TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSsoOrganizationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            );
        this.nameView = (android.widget.TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((SsoOrganizationRecyclerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SsoOrganizationRecyclerItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit so the next pass reads the organization again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field callback can make the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String organizationName = null;
        com.lornelin.feature.authentication.sso.organization.SsoOrganization organization = null;
        com.lornelin.feature.authentication.sso.organization.SsoOrganizationRecyclerItem viewModel = mViewModel;

        // 0x3 covers both bits, so either a new view model or a full invalidate reaches this read;
        // a null view model or organization leaves the name null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // getViewModel() != null ? getViewModel().getOrganization() : null
            if (viewModel != null) {
                organization = viewModel.getOrganization();
            }
            if (organization != null) {
                organizationName = organization.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameView.setText(organizationName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
