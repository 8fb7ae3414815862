/*
 * Concrete binding whose one mapped view, slot 0, is the root TextInputEditText given to
 * BaseSecondaryTextInputBinding as textInput. The constructor maps it, clears its tag, tags the
 * root with this binding and calls invalidateAll. From then on, mDirtyFlags is 0x1 after each
 * invalidation and 0 once executeBindings runs.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Layout with no variables or observables: local field count 0, and executeBindings only clears
 * flags.
 */
public class SecondaryTextInputBinding extends BaseSecondaryTextInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map and no includes, only the root lands in the bindings array, at index 0.
        // That is why the size passed is 1.
        sViewsWithIds = null;
    }
    /**
     * Stays -1 until the constructor's invalidateAll() sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SecondaryTextInputBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SecondaryTextInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields gives updateRegistration no slots, so onFieldChange's switch
        // stays empty.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[0]
            );
        this.textInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x1 is the only bit.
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
        // Returns true for any id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing to write. Clearing the flags makes hasPendingBindings() report false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
