/*
 * Binds the empty-shifts layout, which has no variables or observers. Its only bound work is a
 * start icon on the help button. The constructor maps seven views, clears the tags on the root and
 * help button, and invalidates, so the first executeBindings applies the icon. Later passes change
 * nothing unless invalidateAll is called again.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ShiftsEmptyStateBindingImpl extends ShiftsEmptyStateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take indices 2 to 6. Index 0 is the root and index 1 is the help button,
        // the only view with an expression.
        sViewsWithIds.put(R.id.empty_placeholder_image, 2);
        sViewsWithIds.put(R.id.empty_placeholder_no_result, 3);
        sViewsWithIds.put(R.id.empty_shift_title, 4);
        sViewsWithIds.put(R.id.empty_shift_text, 5);
        sViewsWithIds.put(R.id.search_button, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ShiftsEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShiftsEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: shiftText takes index 5 (empty_shift_text) and shiftTitle index 4
        // (empty_shift_title), so the argument order differs from the id map order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.helpButton.setTag(null);
        setRootTag(root);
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
        // Accepts every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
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
        // Only the invalidate bit exists. The help icon goes in the first drawable position, with
        // 0 for the other three positions and for the last argument.
        if ((dirtyFlags & 0x1L) != 0) {

            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.helpButton, R.drawable.ic_help_24dp, 0, 0, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
