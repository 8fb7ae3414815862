/*
 * Binds one list row whose Spinner takes a CancelOptionAdapter as its adapter and gets a negative
 * margin. setViewModel, or setVariable with id 1, stores the adapter, sets flag 0x1 and requests a
 * rebind. executeBindings then copies and clears the flags. It reapplies the adapter when either
 * flag is set, and applies the margin only when the initial flag 0x2 is set. In the four-slot view
 * array, slot 0 is the root RelativeLayout, slot 1 the spinner, and slots 2 and 3 the label and
 * icon.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ItemCancelReasonBinding extends OfferReplyBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the label and icon are looked up by id; the root and spinner take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reason_label, 2);
        sViewsWithIds.put(R.id.option_icon, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCancelReasonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCancelReasonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass flag; it alone is enough for executeBindings to set the
                // adapter (mask 0x3) and to apply the margin (mask 0x2).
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false to show that
        // nothing was set.
        if (1 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.reply.CancelOptionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.offer.reply.CancelOptionAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 1 first, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelin.feature.home.offer.reply.CancelOptionAdapter viewModel = this.viewModel;
        // Example: once the first pass has run, a later setViewModel leaves dirtyFlags at 0x1, so
        // the adapter is set again and the margin block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.spinner.setAdapter(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Uses the negated content_padding dimension as the first of the four margin
                // arguments and passes null for the other three.
                com.lornelin.feature.shared.binding.ViewKt.setMargins(this.spinner, -this.spinner.getResources().getDimension(R.dimen.content_padding), null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
