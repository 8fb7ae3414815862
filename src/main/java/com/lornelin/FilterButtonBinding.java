/*
 * Draws a fixed filter icon on a message TextView that sits in a FrameLayout beside a clear
 * button. No variables are bound: setVariable accepts every id and stores nothing. The only dirty
 * bit comes from invalidateAll, so executeBindings applies the drawable once per full
 * invalidation.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class FilterButtonBinding extends ButtonTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout root;
    // all bits set so that every binding runs on the first pass
    private long pendingFlags = -1L;

    public FilterButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the message text found by tag, and 2 is the clear
        // button found through the id map in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the button before the text view, the reverse of their slot order.
        super(bindingComponent, root, 0, (android.widget.Button)bindings[2]
            , (android.widget.TextView)bindings[1]
            );
        this.messageText.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // This root is the View parameter, not the field, because the parameter shadows the field
        // inside this constructor.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_clear_button, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so the icon is redrawn only after a full
        // invalidation.
        if ((dirtyFlags & 0b1L) != 0) {
            // The tint is resolved from the text_secondary color resource through messageText's
            // context on each such pass.
            TextViewKt.setCompoundDrawables(this.messageText, R.drawable.ic_filter_24dp, 0, 0, 0, getColorFromResource(this.messageText, R.color.text_secondary));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
