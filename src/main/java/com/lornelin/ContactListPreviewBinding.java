/*
 * Holds the views of a coordinator layout with an app bar, a toolbar and a contact list preview
 * frame, and binds no data to them. The views are handed to the superclass, and invalidateAll
 * marks bit 0 and schedules a pass. executeBindings only clears the flags, so hasPendingBindings
 * reports true until that pass has run.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.rightnurse.R;

public class ContactListPreviewBinding extends AppBarToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    // all bits set so that every binding runs on the first pass
    private long pendingFlags = -1L;

    public ContactListPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root coordinator, found by tag, and slots 1 to 3 come from the
        // id map in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactListPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the app bar, the frame and the toolbar in that order, which is slot
        // order 1, 3, 2, not 1, 2, 3.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1]
            , (FrameLayout)bindings[3]
            , (Toolbar)bindings[2]
            );
        coordinator = (CoordinatorLayout) bindings[0];
        coordinator.setTag(null);
        // setRootTag receives the View parameter passed to this constructor.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each entry maps a view id to its slot index in the bindings array that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.contact_list_preview, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to read, the pass only clears the dirty bits.
            this.pendingFlags = 0;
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

}
