/*
 * Applies fixed background tints to the two buttons of a post-registration screen and binds no
 * variables. Only a full-rebind bit exists, so the tints are set on the first executeBindings
 * after construction and again only after a later invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ActivityHertsPilotPostRegistrationBinding extends ButtonBarBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no expressions; their ids fix slots 3 to 16 of the bindings
        // array so that the constructor can hand them to the superclass.
        sViewsWithIds.put(R.id.content_start, 3);
        sViewsWithIds.put(R.id.content_end, 4);
        sViewsWithIds.put(R.id.content_middle, 5);
        sViewsWithIds.put(R.id.calendar_image, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.top_divider_line, 9);
        sViewsWithIds.put(R.id.allocate_me_description, 10);
        sViewsWithIds.put(R.id.nhsp_description, 11);
        sViewsWithIds.put(R.id.button_description_barrier, 12);
        sViewsWithIds.put(R.id.bottom_divider_line, 13);
        sViewsWithIds.put(R.id.continue_description, 14);
        sViewsWithIds.put(R.id.continue_button, 15);
        sViewsWithIds.put(R.id.close_button, 16);
    }

    // views
    @NonNull
    private final CoordinatorLayout mCoordinator;
    // dirty bit 0x1 requests a full rebind
    private long mDirtyFlags = -1;

    public ActivityHertsPilotPostRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: slot 0 is the root coordinator, 1 and 2 are the two tagged
        // buttons, and 3 to 16 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityHertsPilotPostRegistrationBinding(DataBindingComponent bindingComponent, View root,
                                                      Object[] bindings) {
        // The 0 means no observable field is ever registered, which matches the empty
        // onFieldChange; the order of the arguments must match both the superclass constructor and
        // the slot numbers.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[10]
            , (View) bindings[13]
            , (Barrier) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[16]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (Button) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (Button) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (View) bindings[9]
            );
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);

        // Besides the root, only the two buttons that receive tints carry binding tags, so only
        // their tags are cleared.
        this.primaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests a pass, which is what first applies the tints.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so assigning it directly is the same as OR-ing it in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The tint colours are constant resource ids and do not depend on any variable, so they
        // need reapplying only after a full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewKt.setBackgroundDrawableTint(this.primaryButton, R.color.herts_pilot_allocate);
            ViewKt.setBackgroundDrawableTint(this.tertiaryButton, R.color.herts_pilot_nhsp);
        }
    }

}
