/*
 * Passes the calendar error state's message TextView and retry Button to
 * CalendarErrorStateBinding. mapBindings fills a three-slot array from the id map, and the private
 * constructor hands slots 1 and 2 to the base while keeping slot 0 as the LinearLayout root.
 * Nothing is bound, so the only state is one dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.rightnurse.R;

/**
 * Binding of view_calendar_error_state (message and retry button), written by hand in the
 * generated form (the mapper names it). Static layout: no variables and no observed fields.
 */
public class ViewCalendarErrorStateBinding extends CalendarErrorStateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The message text is slot 1 and the retry button slot 2. With root slot 0 the array has
        // three entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_error_text, 1);
        sViewsWithIds.put(R.id.calendar_retry_button, 2);
    }

    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ViewCalendarErrorStateBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewCalendarErrorStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The base receives the TextView, then the Button, in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it is written under the lock the other flag methods share.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
