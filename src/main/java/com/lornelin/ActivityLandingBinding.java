/*
 * Hands the landing layout's views to OnboardingGuidelinesBinding. The public constructor has
 * mapBindings collect the root and four id-mapped views into a five-slot array. The private
 * constructor casts slots 1 to 4 into the base's view parameters and keeps slot 0 as the root. The
 * dirty-flag methods only record whether a rebind is pending, since no variable or observable is
 * bound.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binding of activity_landing, written by hand in the generated form (the mapper names it).
 * Nothing is bound: the buttons and the support link are found by id. The decorative views the
 * base also takes (guidelines, images, dividers) are not in this layout and are passed as null.
 */
public class ActivityLandingBinding extends OnboardingGuidelinesBinding {

    /**
     * No included layouts, so mapBindings resolves views only through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is paired with its slot in the bindings array. Slot 0 is the root, which is why
        // mapBindings is asked for 5 slots for four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_button, 1);
        sViewsWithIds.put(R.id.secondary_button, 2);
        sViewsWithIds.put(R.id.tertiary_button, 3);
        sViewsWithIds.put(R.id.text_view, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Arguments follow the base constructor's
        // positional order: slots 1, 4, 2 and 3 fill the Button, TextView, Button and Button
        // positions, and every other view parameter gets null.
        super(bindingComponent, root, 0
            , null, null, null, null, null, null, null
            , (Button) bindings[1]
            , null, null
            , (TextView) bindings[4]
            , null
            , (Button) bindings[2]
            , (Button) bindings[3]
            , null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it. invalidateAll
        // then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the same lock that hasPendingBindings and executeBindings take, so the
            // flag change is seen by the thread that runs the pass.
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
        // No variables exist in this layout, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
