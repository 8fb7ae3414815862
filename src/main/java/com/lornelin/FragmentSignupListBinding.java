/*
 * Puts a view hierarchy holding a title, a StateLayout and a RecyclerView into the fields of
 * RecyclerStateBinding, with no variables and no observed fields. The constructor finds the three
 * views through mapBindings, hands them to the superclass and calls invalidateAll. After that the
 * only work is executeBindings clearing the single dirty bit, so hasPendingBindings turns from
 * true to false after the first pass.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class FragmentSignupListBinding extends RecyclerStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title goes to index 1 and the recycler to index 2 of the array the private
        // constructor receives. The constructor passes index 0 on as stateLayout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.selectable_recycler, 2);
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSignupListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, one slot for each index from 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSignupListBinding(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root, @NonNull Object[] bindings) {
         // The 0 reserves no observable slots, which matches the empty onFieldChange.
         super(bindingComponent, root, 0
                                    , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                                    , (com.lornelin.feature.shared.StateLayout) bindings[0]
                                    , (android.widget.TextView) bindings[1]
                                    );
        // views
        stateLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1, leaving one pending pass.
        invalidateAll();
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
