/*
 * Binds a crop-picture layout that has no variables and no observable fields. The constructor maps
 * a six-entry view array into the superclass fields for the crop view, progress bar, rotate
 * buttons and toolbar, and keeps the root FrameLayout itself. Since nothing is observed,
 * executeBindings only clears the dirty mask, and invalidateAll and hasPendingBindings simply
 * track whether that empty pass has run.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class CropPictureBinding extends ProfilePictureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.crop_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rotate_left, 4);
        sViewsWithIds.put(R.id.rotate_right, 5);
    }
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings zeroes the
     * mask.
     */
    private  long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mContainer;
    public CropPictureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CropPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so onFieldChange has nothing to match and returns false.
        super(bindingComponent, root, 0
            , (com.lornelin.feature.shared.profile.update.picture.CircularCropView) bindings[2]
            , (com.nortaza.support.progressbar.CircularProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // bindings[0] is the root FrameLayout; its binding tag is cleared once the reference is
        // stored.
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it marks the single empty pass as
                // pending.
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
