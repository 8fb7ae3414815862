/*
 * Binds a layout whose only bound view is offerCalendar, a MaterialCalendarView, built from an
 * array of root views. It accepts a view model through setVariable but keeps no observable slots,
 * so no change ever reaches onFieldChange, and executeBindings only clears the dirty flags without
 * writing to any view.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewOfferCalendarBinding extends OfferCalendarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills its single slot from the views themselves; slot 0
        // becomes offerCalendar.
        sViewsWithIds = null;
    }

    public ViewOfferCalendarBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private ViewOfferCalendarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the base root, and the 0 means there are no observable slots.
        super(bindingComponent, roots[0], 0
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[0]
            );
        this.offerCalendar.setTag(null);
        // setRootTag receives the whole array, so every root is tagged, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts the view model without storing it or requesting a rebind, so setVariable with id 15
     * returns true yet changes no view.
     */
    @Override
    public void setViewModel(com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until invalidateAll sets 0x2
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
