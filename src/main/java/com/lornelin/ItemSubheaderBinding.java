/*
 * Binds a root TextView to the title of a SubheaderViewModel item. setItem and the title field's
 * change callback set bits in dirtyFlags and ask for a rebind. executeBindings then takes the
 * bits, registers on the item's current title field and sets the text. Bit 0x1 marks a title
 * change, 0x2 a new item and 0x4 a full invalidation.
 */
package com.lornelin;

import android.view.View;

public class ItemSubheaderBinding extends SubheaderItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final android.widget.TextView textView;

    private long dirtyFlags = -1L;

    public ItemSubheaderBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ItemSubheaderBinding.mapBindings(bindingComponent, root, 1 , sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 is handled; it sets bit 0x1 and returns true so a rebind follows.
     */
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> viewModelText = null;
        com.lornelin.feature.shared.subheader.SubheaderViewModel item = mItem;
        java.lang.String viewModelTextGet = null;

        // The text has only this one input, so any of the three bits causes a full re-read.
        // Example: setItem sets 0x2, 0x2 & 0x7 is nonzero, so the new item's title is read and
        // shown.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read item.getTitle()
                if (item != null) {
                    viewModelText = item.getTitle();
                }
                // Registers slot 0 on the new title field and drops the previous one; a null item
                // only unregisters it, and the text becomes null.
                updateRegistration(0, viewModelText);


                    // read item.getTitle().get()
                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask, so the title is read again on the next pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only accepted variable and goes to setItem.
        if (15 == variableId) {
            setItem((com.lornelin.feature.shared.subheader.SubheaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.lornelin.feature.shared.subheader.SubheaderViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(15) announces the new item to listeners on this binding;
        // requestRebind defers the view update to executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private ItemSubheaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the title field registered at index 0.
        super(bindingComponent, root, 1
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
