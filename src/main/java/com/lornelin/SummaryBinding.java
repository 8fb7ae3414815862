/*
 * A binding with no variables and no observables over a layout with several root views: it maps
 * three labels and two icons for the superclass, and executeBindings has nothing to write beyond
 * clearing the pending flag that invalidateAll sets.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SummaryBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public SummaryBinding(@NonNull DataBindingComponent component, @NonNull View[] views) {
        // mapBindings scans every root view and fills five entries: icon1 at 0, the three labels
        // at 1 to 3 and icon2 at 4.
        this(component, views, ViewDataBinding.mapBindings(component, views, 5, sIncludes, sViewsWithIds));
    }

    private SummaryBinding(@NonNull DataBindingComponent component, @NonNull View[] views, @Nullable Object[] bindings) {
        // The first root view stands as the binding's root, and 0 observable slots are declared
        // since onFieldChange never claims one.
        super(component, views[0], 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[0], (ImageView) bindings[4]);

        label1.setTag(null);
        label2.setTag(null);
        label3.setTag(null);
        icon1.setTag(null);
        icon2.setTag(null);

        setRootTag(views);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, as nothing here reads a variable.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = 0L;
        }
    }
}
