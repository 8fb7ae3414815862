/*
 * Binds a multi-select list row to a SelectableItem. The item's text is written to titleText
 * through SelectableTextBinder, and its selected flag shows the done drawable in avatarImage or
 * resource 0. The item itself is observed in slot 0: fieldId 0 sets bit 1 and fieldId 10 sets bit
 * 2. Bit 4 is the full refresh, and it also applies a fixed end margin to the text.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.selection.SelectableBaseAdapter;
import com.lornelin.feature.shared.selection.SelectableTextBinder;
import com.lornelin.rightnurse.R;

public class ItemAttributeSelectionMultipleBinding extends AvatarTitleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There are no untagged views; all three views are tagged slots 0 to 2.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout frame;
    private long dirtyFlags = -1;

    public ItemAttributeSelectionMultipleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings
                (bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemAttributeSelectionMultipleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the item itself rather than for a field of it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.titleText.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableBaseAdapter.SelectableItem viewModel = this.viewModel;
        int viewModelChecked2Int0Drawable = 0;
        boolean viewModelChecked = false;

        // 7 is 1|2|4, so any change re-reads the selected flag.
        if ((dirtyFlags & 7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isChecked()
                    viewModelChecked = viewModel.isSelected();
                }


            if ((dirtyFlags & 7L) != 0) {

                    if(viewModelChecked) {
                            dirtyFlags |= 16L;
                    }
                    else {
                            dirtyFlags |= 8L;
                    }
            }
                // read viewModelChecked ? @drawable/ic_done_24dp : 0
                viewModelChecked2Int0Drawable = viewModelChecked ? R.drawable.ic_done_24dp : 0;
        }
        // batch finished
        if ((dirtyFlags & 5L) != 0) {

            // 5 is 1|4, so the text is rebound only for a new item or a full refresh, not for the
            // fieldId 10 change that sets bit 2.
            SelectableTextBinder.bindItemText(this.titleText, viewModel);
        }
        if ((dirtyFlags & 4L) != 0) {

            // Applied only on a full refresh: twice large_content_padding plus
            // small_content_padding, so 32px, 32px and 8px give 72px as the third value.
            ViewKt.setMargins(this.titleText, null, null, this.titleText.getResources().getDimension(R.dimen.large_content_padding) + this.titleText.getResources().getDimension(R.dimen.large_content_padding) + this.titleText.getResources().getDimension(R.dimen.small_content_padding), null);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Runs for all three bits, because the selected flag can change through any of them.
            ImageViewKt.setImageResourceId(this.avatarImage, viewModelChecked2Int0Drawable);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 rebinds the text, the margin and the icon in one pass.
            this.dirtyFlags =  4 ;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This layout's variable id is 9, and any other id returns false.
        if (9 == variableId) {
            setViewModel2((SelectableBaseAdapter.SelectableItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel2(SelectableBaseAdapter.SelectableItem ViewModel) {
        // Registering before storing moves the slot 0 listener from the previous item to this one,
        // so that item's changes stop affecting this row.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SelectableBaseAdapter.SelectableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectableBaseAdapter.SelectableItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

}
