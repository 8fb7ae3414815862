/*
 * Binds the SSO complete-profile layout, whose only mapped view is the CoordinatorLayout root; no
 * view reads any expression, so executeBindings just clears the dirty flags that invalidateAll
 * set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel;

public class ActivitySsoCompleteProfileBinding extends SsoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CoordinatorLayout mRoot;
    private long mDirtyFlags = -1;

    public ActivitySsoCompleteProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: slot 0 is the root, and with no includes or id maps, nothing else is
        // collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivitySsoCompleteProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0

        );
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass; hasPendingBindings stays true until executeBindings
        // resets the flags to 0.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable id 15 as an SsoCompleteProfileViewModel; the cast throws
        // ClassCastException for any other non-null type.
        if (15 == variableId) {
            setViewModel((SsoCompleteProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SsoCompleteProfileViewModel viewModel) {
    }
}
