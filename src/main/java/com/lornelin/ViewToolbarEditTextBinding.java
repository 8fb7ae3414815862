/*
 * Binds a toolbar layout whose only view is a root EditText, with no variables and no observables,
 * so the binding only gives typed access to input; executeBindings just clears the dirty flag.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewToolbarEditTextBinding extends EditTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ViewToolbarEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is used: bindings[0] is the EditText root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, VIEWS_WITH_IDS));
    }
    private ViewToolbarEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are passed because nothing is ever registered.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[0]
            );
        this.input.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This reports true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flag makes hasPendingBindings return false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}
