/*
 * Holds a single TextView at slot 0 with no variables and no observed properties, so its only work
 * is to track and clear one pending flag.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemUserFilterActionBinding extends com.lornelin.SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts innerIncludeLayoutIds = null;
    private static final android.util.SparseIntArray innerViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUserFilterActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, the root TextView, which the superclass exposes as text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, innerIncludeLayoutIds, innerViewsWithIds));
    }

    private ItemUserFilterActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. executeBindings never tests it and simply clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
