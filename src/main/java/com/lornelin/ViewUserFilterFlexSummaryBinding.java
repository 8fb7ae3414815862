/*
 * Binds a layout that inflates to several root views instead of one, with the FlexboxLayout at
 * roots[0] as the only tracked view. There are no variables or observed fields, so a bind only
 * clears the dirty flag.
 */
package com.lornelin;

import android.view.View;

public class ViewUserFilterFlexSummaryBinding extends FlexboxBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public ViewUserFilterFlexSummaryBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View[] roots) {
        // mapBindings walks the roots array and fills one slot, the flexbox.
        this(bindingComponent, roots, ViewUserFilterFlexSummaryBinding.mapBindings(bindingComponent, roots, 1 , sIncludes, sViewsWithIds));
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

    private ViewUserFilterFlexSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base class receives roots[0] as its root view.
        super(bindingComponent, roots[0], 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            );
        this.flexbox.setTag(null);
        // The array form tags each root, so this binding can be found from any of them.
        setRootTag(roots);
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
        return false;
    }

}
