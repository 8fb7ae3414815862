package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. Its only view is the root FrameLayout, kept private as mboundView0.
 */
public class FrameLayoutBinding extends BaseFrameBinding {

    @Nullable
    private static final ViewDataBinding.h_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Stays -1 until the constructor's V() sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FrameLayoutBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        // One slot: the root layout at index 0.
        this(bindingComponent, root, Y(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameLayoutBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        k0(root);
        V();
    }

    @Override
    public void V() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        e0();
    }

    @Override
    public boolean T() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m0(int variableId, @Nullable Object variable)  {
        // Reports every id as set though nothing is stored. No variables exist here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean a0(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No bindings to apply. Clearing the flags makes T() return false afterward.
     */
    @Override
    protected void H() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
