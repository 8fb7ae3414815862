/*
 * Binds a layout made of a root LinearLayout and four FrameLayouts found by view id, with no
 * observed data. mapBindings fills five slots, and the constructor passes slots 2, 3, 1 and 4 to
 * the parent class in that order. Each pass requested by invalidateAll only clears the dirty
 * flags.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class MediaPickerBinding extends FrameLayoutsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // The numbers 1 to 4 here are indices into the array that mapBindings returns; the root is
        // found by its tag and takes slot 0.
        sViewIds.put(R.id.gallery_image, 1);
        sViewIds.put(R.id.camera_image, 2);
        sViewIds.put(R.id.camera_video, 3);
        sViewIds.put(R.id.profile_card, 4);
    }
    private final LinearLayout mRootLayout;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public MediaPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private MediaPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot order: slot 2
        // (camera_image), slot 3 (camera_video), slot 1 (gallery_image), then slot 4
        // (profile_card).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so hasPendingBindings stays true until the first pass
        // clears the flags.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
