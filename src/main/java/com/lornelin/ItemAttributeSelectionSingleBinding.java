/*
 * Binds one single-choice row: a SelectableItem supplies the title text and the radio button's
 * checked state. setItemViewModel registers the item in observer slot 0, and onFieldChange turns
 * its change notifications into dirty bits: 0x1 for the whole item and 0x2 for its selected
 * property, with 0x4 set by invalidateAll. executeBindings then rebinds the text only on item or
 * full changes and the checked state on all three. It sets the title margin only on a full
 * refresh.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.selection.SelectableBaseAdapter;
import com.lornelin.feature.shared.selection.SelectableTextBinder;
import com.lornelin.rightnurse.R;

public class ItemAttributeSelectionSingleBinding extends RadioChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mFrame;
    @NonNull
    private final TextView mTitle;
    private long mDirtyFlags = -1;

    public ItemAttributeSelectionSingleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the frame root at 0, the radio button at 1 and the title at 2; no views are
        // mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAttributeSelectionSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, holding the SelectableItem.
        super(bindingComponent, root, 1

        , (RadioButton) bindings[1]
        );
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModel((SelectableBaseAdapter.SelectableItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemViewModel(SelectableBaseAdapter.SelectableItem ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property id of the item's "selected" state
        else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mChoice is the field that setItemViewModel writes; reading it once keeps the pass on one
        // item.
        SelectableBaseAdapter.SelectableItem itemViewModel = this.mChoice;


        boolean ItemViewModelSelected = false;
        // With no item, selected defaults to false, so the radio button is unchecked.
        if ((dirtyFlags & 0x7L) != 0) {
            // read ItemViewModel.selected
            ItemViewModelSelected = itemViewModel != null ? itemViewModel.isSelected() : false;
        }

        // 0x5 leaves out 0x2, so a selection toggle does not rebind the text. Example: when
        // selected changes, onChangeItemViewModel sets 0x2; 0x2 & 0x7 is nonzero, so the radio
        // button updates, while 0x2 & 0x5 is zero.
        if ((dirtyFlags & 0x5L) != 0) {
            SelectableTextBinder.bindItemText(this.mTitle, itemViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextView titleView = mTitle;
            // The margin is two large_content_padding values plus one small_content_padding, each
            // read in pixels from the title's resources.
            float margin = titleView.getResources().getDimension(R.dimen.large_content_padding) + mTitle.getResources().getDimension(R.dimen.large_content_padding) + mTitle.getResources().getDimension(R.dimen.small_content_padding);

            // The sum goes in the third margin argument, with null for the other three.
            ViewKt.setMargins(titleView, null, null, margin, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, ItemViewModelSelected);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 carries the item; any other id returns false.
        if (9 == variableId) {
            setItemViewModel((SelectableBaseAdapter.SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable SelectableBaseAdapter.SelectableItem itemViewModel) {
        // Registering before storing moves the observer from the previous item to the new one, so
        // changes on a stale item stop marking this row dirty.
        updateRegistration(0, itemViewModel);
        this.mChoice = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
