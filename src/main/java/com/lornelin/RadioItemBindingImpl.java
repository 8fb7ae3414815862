/*
 * Binds one SelectableItem to a row with a title, a radio button and an icon. setItem stores the
 * item, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings reads the
 * item's selectable, single-selection and selected flags and derives from them the title margin,
 * background colour, radio visibility, checked state and icon visibility. No observables are
 * registered, so onFieldChange always returns false, and changes inside the item show only after
 * setItem or invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem;
import com.lornelin.rightnurse.R;

public class RadioItemBindingImpl extends SelectableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout container;
    // variables
    private long dirtyFlags = -1;

    public RadioItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the bound views are index 0 container, 1 title, 2 radio button
        // and 3 icon.
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (RadioButton) bindings[2]
                , (ImageView) bindings[3]);
        this.titleText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.radioButton.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings runs the full 0x3 branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id used for item, also passed to notifyPropertyChanged; other ids return false.
        if (9 == variableId) {
            setItem((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectableItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableItem item = this.item;

        float itemTitleTextViewTextBoldAndroidItemTitleTextSizeBasedOnIsVisible0 = 0;
        int renderTypeSingleSelectionItemRadioButtonVisibleRenderTypeSingleSelectionItemRadioButtonGoneContainerAndroidColorDisabled = 0;
        boolean itemIsSingleSelection = false;
        boolean itemIsSingleSelectionItemRadioButtonVisibleItemRadioButtonGone = false;
        boolean radioButtonChecked = false;
        boolean itemIsSelectable = false;

        // Either bit (a new item or full invalidation) runs the whole derivation; a null item
        // leaves all three flags false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.isSelectable()
                itemIsSelectable = item.isSelectable();
                // read item.isSingleSelection()
                itemIsSingleSelection = item.isSingleSelection();
                // read item.isSelected()
                radioButtonChecked = item.getSelected();
            }
            // Bits 0x4 to 0x80 only record which branch each condition took, and only 0x4 is read
            // later. The inner checks repeat the outer condition, so they always pass.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = itemIsSelectable ? (dirtyFlags | 0x20L | 0x80L)
                        : (dirtyFlags | 0x10L | 0x40L);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = itemIsSingleSelection ? (dirtyFlags | 0x8L)
                        : (dirtyFlags | 0x4L);
            }
            // A selectable item gets colour 0; any other item gets R.color.disabled from the
            // container's resources. Either value becomes a drawable below.
            renderTypeSingleSelectionItemRadioButtonVisibleRenderTypeSingleSelectionItemRadioButtonGoneContainerAndroidColorDisabled =
                    itemIsSelectable ? 0
                            : ViewDataBinding.getColorFromResource(container, R.color.disabled);
            // A selectable item uses the extra_large_content_padding dimension as the title's
            // margin; any other item uses content_padding.
            itemTitleTextViewTextBoldAndroidItemTitleTextSizeBasedOnIsVisible0 =
                    itemIsSelectable ? titleText.getResources().getDimension(R.dimen.extra_large_content_padding)
                            : titleText.getResources().getDimension(R.dimen.content_padding);
            // setIsGone below receives true for multi-selection items and false for
            // single-selection ones.
            itemIsSingleSelectionItemRadioButtonVisibleItemRadioButtonGone = !itemIsSingleSelection;
        }

        // only evaluated for multi-selection items
        boolean radioButtonCheckedinvalid = (dirtyFlags & 0x4L) != 0
                && !radioButtonChecked;

        // Example: a single-selection item gives true; a multi-selection item sets 0x4, so it
        // gives true when not selected and false when selected; a null item counts as
        // multi-selection and unselected, so it gives true.
        boolean iconViewItemIsSingleSelectionIsGone = (dirtyFlags & 0x3L) != 0
                ? (itemIsSingleSelection || radioButtonCheckedinvalid)
                : false;

        // All five view updates share the 0x3 mask, so they are applied together whenever the item
        // or full invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewKt.setMargins(this.titleText, null, null, itemTitleTextViewTextBoldAndroidItemTitleTextSizeBasedOnIsVisible0, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(renderTypeSingleSelectionItemRadioButtonVisibleRenderTypeSingleSelectionItemRadioButtonGoneContainerAndroidColorDisabled));
            ViewKt.setIsGone(this.radioButton, itemIsSingleSelectionItemRadioButtonVisibleItemRadioButtonGone);
            // The checked state follows item.getSelected() even when the radio button is passed a
            // gone flag of true.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, radioButtonChecked);
            ViewKt.setIsGone(this.iconView, iconViewItemIsSingleSelectionIsGone);
        }
    }
}
