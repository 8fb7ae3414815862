/*
 * Wraps a layout whose root LinearLayout is its only tracked view. The base class receives no
 * views, and with no variables or observed fields executeBindings just clears the dirty flag.
 */
package com.lornelin;

import android.view.View;

public class ItemEmptyContactListItemBinding extends EmptyViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Held here because the base constructor takes no view arguments.
     */
    private final android.widget.LinearLayout container;

    private long dirtyFlags = -1L;

    public ItemEmptyContactListItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot: the LinearLayout at index 0, found by its tag.
        this(bindingComponent, root, ItemEmptyContactListItemBinding.mapBindings(bindingComponent, root, 1 , sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ItemEmptyContactListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots and no views passed up; container is assigned only after super
        // returns.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets 0x1 so the binding reports pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no change is ever handled.
        return false;
    }

}
