/*
 * Covers a layout with a title, an icon, a chip group and a guideline that declares no variables
 * and no observables, so the class only finds the four views and manages its pending state. It is
 * built from an array of root views, and roots[0] is passed to the base class as the root.
 * executeBindings has nothing to write. It only zeroes mDirtyFlags, which turns hasPendingBindings
 * false after the first pass.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public class ChipGroupBinding extends ChipFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;

    public ChipGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings searches every root for the four tagged views. Index 0 is the icon, 1 the
        // guideline, 2 the title and 3 the chip group.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ChipGroupBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 means there are no observable slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[2]
            , (ImageView) bindings[0]
            , (ChipGroup) bindings[3]
            , (Guideline) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mTitle.setTag(null);
        this.mIcon.setTag(null);
        this.mChipGroup.setTag(null);
        this.mGuideline.setTag(null);
        // The root tag is set on every view in the array, not only on roots[0].
        setRootTag(roots);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only thing this pass does is reset the single full-invalidation bit.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
