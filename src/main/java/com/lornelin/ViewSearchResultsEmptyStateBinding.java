/*
 * Binds a layout made of a LinearLayout, a TextView and a Button with id modify through
 * ButtonLayoutBinding, with no variables or observed fields. The only binding work is setting a
 * margin on the TextView. It runs when invalidateAll's bit 0x1 is set, first from the constructor
 * and again after any later invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ViewSearchResultsEmptyStateBinding extends ButtonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // modify fills index 2. Indices 0 and 1 are the LinearLayout and the TextView kept in this
        // class.
        sViewsWithIds.put(R.id.modify, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSearchResultsEmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size for indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewSearchResultsEmptyStateBinding(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root, @NonNull Object[] bindings) {
         // 0 observable slots; only the Button is passed to the superclass.
         super(bindingComponent, root, 0
                                    , (android.widget.Button) bindings[2]
                                    );
        // views
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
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
            // The first and third arguments to setMargins are each large_content_padding plus
            // content_padding, which getDimension returns as pixel floats; the second and fourth
            // are null. Example: at 24px and 16px, both margins come to 40px.
            ViewKt.setMargins(mboundView1, mboundView1.getResources().getDimension(R.dimen.large_content_padding) + mboundView1.getResources().getDimension(R.dimen.content_padding), null, mboundView1.getResources().getDimension(R.dimen.large_content_padding) + mboundView1.getResources().getDimension(R.dimen.content_padding), null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. executeBindings clears it, so hasPendingBindings is false
            // until the next invalidateAll.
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
