/*
 * Binds a ViewSwitcher, an ImageView, a FrameLayout with id toolbar_button and a TextView with id
 * toolbar_text into FrameSwitcherBinding, with no variables or observed fields. Its one binding
 * step sets a margin on toolbarIcon when bit 0x1 is set. invalidateAll sets that bit, and the
 * constructor calls it, so the margin is applied on the first pass.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ViewToolbarProgressButtonBinding extends FrameSwitcherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // toolbar_button and toolbar_text fill indices 2 and 3. The ViewSwitcher and the icon come
        // from indices 0 and 1.
        sViewsWithIds.put(R.id.toolbar_button, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewToolbarProgressButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size for indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewToolbarProgressButtonBinding(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root, @NonNull Object[] bindings) {
         super(bindingComponent, root, 0
                                    , (android.widget.FrameLayout) bindings[2]
                                    , (android.widget.ImageView) bindings[1]
                                    , (android.widget.TextView) bindings[3]
                                    , (android.widget.ViewSwitcher) bindings[0]
                                    );
        // views
        toolbarIcon.setTag(null);
        toolbarViewSwitcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the third argument to setMargins gets a value: content_padding plus
            // extra_small_padding, in pixels from getDimension. The other three are null. Example:
            // 16px plus 4px gives 20px.
            ViewKt.setMargins(toolbarIcon, null, null, toolbarIcon.getResources().getDimension(R.dimen.content_padding) + toolbarIcon.getResources().getDimension(R.dimen.extra_small_padding), null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit. executeBindings clears it, so hasPendingBindings turns false
            // after the pass.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
