/*
 * Binds a picture chooser layout whose two text rows get fixed leading icons, a camera and a
 * gallery, tinted with the secondary text color. There are no variables or observed fields, so
 * only the constructor's full invalidation sets the single dirty bit, and the icons are applied on
 * the first binding pass.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class PictureChooserBinding extends DualTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The caption is located by its id in slot 3; slots 1 and 2 have no id, and slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_chooser_caption, 3);
    }

    private final LinearLayout linearLayout;

    private long mDirtyFlags = -1L;

    public PictureChooserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PictureChooserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three text views go to the superclass constructor in its own parameter order, which
        // is why slots 2, 3 and 1 appear out of sequence.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set, although nothing is stored.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 1 is only ever set by invalidateAll. Each icon call receives the drawable, three
        // zeros and a color resolved from that view's own resources.
        if ((dirtyFlags & 1) != 0) {
            TextViewKt.setCompoundDrawables(this.titleText, R.drawable.ic_camera_24dp, 0, 0, 0,
                    ViewDataBinding.getColorFromResource(this.titleText, R.color.text_secondary));
            TextViewKt.setCompoundDrawables(this.subtitleText, R.drawable.ic_gallery_24dp, 0, 0, 0,
                    ViewDataBinding.getColorFromResource(this.subtitleText, R.color.text_secondary));
        }
    }
}
