/*
 * Binds a single UserFilterSummaryBox to a UserFilter. setViewModel stores the filter and sets bit
 * 0x1, and executeBindings passes it to setContent whenever that bit or the full-rebind bit 0x2 is
 * set. There are no observables, so onFieldChange always returns false, and only a new filter or
 * invalidateAll leads to a rebind.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.chat.UserFilterSummaryBox;
import com.lornelin.feature.shared.filter.user.UserFilter;

public class ItemGroupUserFilterSummaryBinding extends UserFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final UserFilterSummaryBox userFilterSummary;

    // one bit per variable; 0x2 requests a full rebind
    private long mDirtyFlags = -1L;

    public ItemGroupUserFilterSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the summary box; no view ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGroupUserFilterSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field ids, since nothing here is observed.
        super(bindingComponent, root, 0
        );
        this.userFilterSummary = (UserFilterSummaryBox) bindings[0];
        this.userFilterSummary.setTag(null);
            setRootTag(root);
        invalidateAll();
    }
    /** Main Binding */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field / variables.
        UserFilter viewModel = mViewModel;

        // 0x3 covers both the new-filter and full-rebind bits; a null filter is passed to
        // setContent unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            this.userFilterSummary.setContent(viewModel);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the initial -1 and any pending 0x1; the next pass still
                // calls setContent with the current filter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id accepted here; any other id returns false.
        if (3 == variableId) {
            setViewModel((UserFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(UserFilter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
