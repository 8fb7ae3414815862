/*
 * Binds a UserFilter variable to a layout whose root is a UserFilterSummary view. setUserFilter
 * stores the filter, sets bit 0x1 and schedules a rebind. executeBindings then passes the filter
 * to summary.setContent whenever 0x1 or the full-invalidation bit 0x2 is set. No observable is
 * watched, so changes made inside a filter object are applied only when a filter is set again.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class UserFilterSummaryBindingImpl extends UserFilterSummaryBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because the only view, the root, fills slot 0 without an id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public UserFilterSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private UserFilterSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelin.feature.shared.chat.UserFilterSummary) bindings[0]
            );
        this.summary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass after construction pushes the
                // current filter, even if it is null.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 routes to setUserFilter. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setUserFilter((com.lornelin.feature.shared.filter.user.UserFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserFilter(@Nullable com.lornelin.feature.shared.filter.user.UserFilter UserFilter) {
        this.userFilter = UserFilter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so the filter in place at this moment is passed to
        // setContent as it is, null included.
        com.lornelin.feature.shared.filter.user.UserFilter userFilter = this.userFilter;

        if ((dirtyFlags & 0x3L) != 0) {

            this.summary.setContent(userFilter);
        }
    }
}
