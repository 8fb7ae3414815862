/*
 * Holds the views of a placeholder with an image, title and action button, and on a full bind sets
 * compound drawables on the action button through TextViewKt.setCompoundDrawables. There are no
 * variables or observed fields, so only invalidateAll sets the 0x1 bit that executeBindings
 * checks.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ViewMessagesUnverifiedPlaceholderBinding extends UnverifiedPlaceholderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Image and title are found by id in slots 2 and 3; the root and action button in slots 0
        // and 1 are found by tag.
        sViewsWithIds.put(R.id.message_image, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public ViewMessagesUnverifiedPlaceholderBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewMessagesUnverifiedPlaceholderBinding.mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The drawable is applied only when the full-invalidation bit is set, which the
        // constructor's invalidateAll ensures for the first pass.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewKt.setCompoundDrawables(this.actionButton, 0, R.drawable.ic_support_chat, 0, 0, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ViewMessagesUnverifiedPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's and action button's tags are reset; the image and title, located by id, are
        // left alone.
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no change is ever handled.
        return false;
    }

}
