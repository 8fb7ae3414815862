/*
 * Binds a layout made of a linear-layout root, a toolbar, a state layout and a recycler, with no
 * observables behind them. The public constructor fills a four-slot array through
 * ViewDataBinding.mapBindings, using the id-to-slot table from the static block. The private
 * constructor hands slots 1 to 3 to StateRecyclerBinding and keeps slot 0 as the root. The dirty
 * flag only records whether a pass is pending, and executeBindings writes nothing to the views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class ActivityAnnouncementsBinding extends StateRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, so hasPendingBindings() is true before the first pass. The constructor's
     * invalidateAll() then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout linearLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index is a slot in the array that mapBindings fills: the constructor reads the
        // toolbar from 1, the state layout from 2 and the recycler from 3, so this table and those
        // casts must change together.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public ActivityAnnouncementsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array length: slot 0 for the root plus the three ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (StateLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true. executeBindings clears it without
            // binding anything.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
	@Override
	public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value and stores nothing.
        return true;
    }
}
