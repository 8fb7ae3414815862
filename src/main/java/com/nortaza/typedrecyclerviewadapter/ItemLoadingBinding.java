/*
 * Data binding for a layout whose root is a FrameLayout and which has no variables, no observed
 * fields and no child views with ids. Its only state is a dirty flag: invalidating sets it and
 * executing bindings clears it.
 */
package com.nortaza.typedrecyclerviewadapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemLoadingBinding extends BaseItemBinding {

    private final FrameLayout root;
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Starting at -1 leaves bindings pending until the first executeBindings call.
     */
    private long dirtyFlags = -1L;


    public ItemLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is given one slot and puts the root view in bindings[0]; the null include
        // and id tables mean there is nothing else to collect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.root = (FrameLayout) bindings[0];
        // The layout tag is cleared from the root once used, then setRootTag links the view to
        // this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Locking on this keeps reads and writes of dirtyFlags consistent between the invalidating
        // thread and the binding thread.
        synchronized (this) {
            dirtyFlags = 0;
        }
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
