/*
 * Binds a layout made of a root LinearLayout and a Button found by the search_button id, and hands
 * the button to the parent class. No variables are stored and nothing is observed, so each
 * scheduled pass only clears the dirty flags that invalidateAll set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class SearchButtonBinding extends FavoritesEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Looking up this id fills slot 1 of the array from mapBindings; the root, found by its
        // tag, takes slot 0.
        sViewIds.put(R.id.search_button, 1);
    }
    private final LinearLayout mRootLayout;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public SearchButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private SearchButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1 and schedules the first pass, which does nothing but clear that
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id while storing nothing, so a caller that passes a variable always
        // sees success.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flags is the whole pass and it leaves
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
