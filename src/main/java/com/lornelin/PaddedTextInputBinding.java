/*
 * Concrete binding for a padded text input. It maps three views from the root (a FrameLayout, the
 * TextInputLayout and its edit text), declares no variables and no observables, and in its one
 * binding pass sets the right, start and top padding of the TextInputLayout. The constructor's
 * invalidateAll sets the only dirty bit, so the padding is applied again only when invalidateAll
 * is called again.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.rightnurse.R;

public class PaddedTextInputBinding extends TextInputLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the edit text is found by id, at slot 2; slots 0 and 1 are the bound root and the
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_input, 2);
    }
    private final FrameLayout mRoot;
    // value type used as dirty flags in bound values
    private long mDirtyFlags = -1L;

    public PaddedTextInputBinding(final DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root
                , 3, sIncludes, sViewsWithIds));
    }

    private PaddedTextInputBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag and means the padding still has to be applied.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flag under the lock, so a later invalidateAll schedules a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each of the three sides gets the sum of two dimension resources in pixels. For example,
        // if large_content_padding resolves to 16 and small_content_padding to 8, right, start and
        // top each become 24. Bottom and end padding are left as they were.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.textInputLayout,
                    this.textInputLayout.getResources().getDimension(R.dimen.large_content_padding) + this.textInputLayout
                            .getResources().getDimension(R.dimen.small_content_padding));
            ViewBindingAdapter.setPaddingStart(this.textInputLayout,
                    this.textInputLayout.getResources().getDimension(R.dimen.large_content_padding) + this.textInputLayout
                            .getResources().getDimension(R.dimen.small_content_padding));
            ViewBindingAdapter.setPaddingTop(this.textInputLayout,
                    this.textInputLayout.getResources().getDimension(R.dimen.large_content_padding) + this.textInputLayout
                            .getResources().getDimension(R.dimen.small_content_padding));
        }
    }
}
