/*
 * Exposes the tutorial profile view's three images and its root LinearLayout through the
 * superclass; with no expressions bound, a binding pass only resets the dirty flag set by
 * invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ViewTutorialProfileBinding extends ImageLinearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The top, center and bottom images get slots 1 to 3; the constructor passes them to the
        // superclass in the order bottom, center, root, top.
        sViewsWithIds.put(R.id.tutorial_image_top, 1);
        sViewsWithIds.put(R.id.tutorial_image_center, 2);
        sViewsWithIds.put(R.id.tutorial_image_bottom, 3);
    }

    private long mDirtyFlags = -1;

    public ViewTutorialProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTutorialProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

        , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
        );
        // Only the root has a binding tag to clear; the images are located by id rather than by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only signals that a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
