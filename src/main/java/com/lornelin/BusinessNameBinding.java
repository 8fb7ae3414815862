/*
 * Binds the name of a CancelOption to a single title TextView inside a LinearLayout. setBusiness,
 * or setVariable with id 2, stores the object, sets a dirty bit and requests a rebind. A later
 * executeBindings pass reads and clears the bits under the lock and writes the name to the view.
 * Bit 0 marks a changed business and bit 1 marks a full invalidation, and either one is enough to
 * rebind the title.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.business.CancelOption;

public class BusinessNameBinding extends BusinessItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    // all bits set so that every binding runs on the first pass
    private long pendingFlags = -1L;

    public BusinessNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: slot 0 is the root LinearLayout and slot 1 is the title. Both
        // are located by tag, since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BusinessNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1] );
        // The tag served to locate the view during mapBindings and is cleared now that the view is
        // held in a field.
        this.titleText.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with bit 1 alone and schedules a rebind. Bit 1 still
        // passes the 0b11 mask, so the first pass writes the title even before any business is
        // set.
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // pass sets its bit for the next pass instead of having it wiped here.
        CancelOption business;        String titleTextGetNameString = null;        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        business = this.mBusiness;

        if ((dirtyFlags & 0b11L) != 0) {

                // With a null business the name stays null, and the TextView is given null text.
                if (business != null) {
                    titleTextGetNameString = business.getName();
                }
        }

        if ((dirtyFlags & 0b11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGetNameString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the bit set by the constructor's
            // invalidateAll.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false and leaves the binding
        // untouched, and a value of another type fails the cast.
        if (2 == variableId) {
            setBusiness((CancelOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusiness(@Nullable CancelOption Business) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new object.
        this.mBusiness = Business;
        synchronized(this) {
            pendingFlags |= 0b0000000000001L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
