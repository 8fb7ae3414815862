/*
 * Binds a one-view layout whose root is a frame layout, with no ids, variables or observables.
 * mapBindings fills a single-slot array from the root, and the private constructor keeps slot 0
 * and passes no views to EmptyContentBinding. invalidateAll requests a rebind, but executeBindings
 * only clears the dirty flag, so every pass leaves the view as inflated.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ItemOfferEmptyWeekBinding extends EmptyContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, so hasPendingBindings() reports pending work before the first pass.
     * invalidateAll() resets it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout frameLayout;

    static {
        sIncludes = null;
        // No id table is needed because the root is the only view this binding keeps.
        sViewsWithIds = null;
    }

    public ItemOfferEmptyWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is the slot count: the root alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemOfferEmptyWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll() keeps hasPendingBindings() false until
        // the next invalidateAll().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
	@Override
	public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
