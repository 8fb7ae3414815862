/*
 * Hands the user-type selection screen's app bar, toolbar, title and list to
 * RecyclerToolbarBinding. mapBindings builds a five-slot array from the id map. The private
 * constructor reorders slots 1 to 4 into the base's parameter order and keeps slot 0 as the
 * LinearLayout root. The dirty flag only signals whether a rebind pass is pending, since nothing
 * is bound or observed.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binding of fragment_sso_complete_profile_select_user_type, written by hand in the generated form
 * (the mapper names it). Nothing is bound: app bar, toolbar, title and list are found by id.
 */
public class FragmentSsoCompleteProfileSelectUserTypeBinding extends RecyclerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide the casts below: appbar 1, toolbar 2, title 3, list 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.selectable_recycler, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSsoCompleteProfileSelectUserTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSsoCompleteProfileSelectUserTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes app bar, list, title and toolbar in that order, so slots are passed as 1,
        // 4, 3, 2 rather than in numeric order. Swapping two of them would fail with
        // ClassCastException, since each slot holds a different view type.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag under the lock and then requests a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions.
            mDirtyFlags = 0;
        }
    }
}
