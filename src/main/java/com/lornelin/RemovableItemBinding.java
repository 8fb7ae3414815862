/*
 * Holds a remove ImageView and an expanded content TextView inside a FrameLayout, with no data
 * bound. The two child views come from the id map and the root comes from slot 0. The class keeps
 * only its dirty bits: invalidateAll sets bit 0 and executeBindings clears it.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class RemovableItemBinding extends ChipInputExpandedViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout root;
    // all bits set so that every binding runs on the first pass
    private long pendingFlags = -1L;

    public RemovableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 is the remove icon and 2 is the expanded content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RemovableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the content text first and the remove icon second, the reverse of
        // their slot order.
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[2]
            , (android.widget.ImageView)bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag gets the View parameter, since that parameter shadows the root field here.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove, 1);
        sViewsWithIds.put(R.id.expanded_content, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, the pass only clears bit 0.
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and no value is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so no field change triggers a rebind.
        return false;
    }

}
