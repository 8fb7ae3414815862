/*
 * Keeps one contact-picker row in step with a ContactItemViewModel. The constructor finds the
 * row's views, and setViewModel or setVariable stores the model. executeBindings then copies the
 * model's observable values into the avatar image, the checkbox, the name, subtitle and status
 * texts, and the root's background. mDirtyFlags is the shared state: each of the eight observed
 * fields owns one bit (0x1 to 0x80), a new view model sets 0x100 and invalidateAll sets 0x200. A
 * change callback reaches onFieldChange, sets only its own bit and lets the base class schedule a
 * rebind, so the next pass re-reads only the values whose bit, or the model or full-refresh bit,
 * is set.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ContactPickerItemBinding2 extends ContactPickerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with no binding expression are found by id; the second number is the view's slot
        // in the array mapBindings returns, so the two guidelines land at 6 and 7, after the root
        // at 0 and the bound views at 1 to 5.
        sViewsWithIds.put(R.id.second_keyline, 6);
        sViewsWithIds.put(R.id.end_keyline, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows it to the full-refresh bit; every read and write is made under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactPickerItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight array slots: the root, the five bound views and the two guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactPickerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 here is the count of observed fields, matching the local ids 0 to 7 that
        // executeBindings passes to updateRegistration; the views are cast in the order the
        // superclass constructor takes them, so the guideline in slot 7 comes before the one in
        // slot 6.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.imageView.setTag(null);
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills in every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 on its own matches every mask in executeBindings,
            // because each mask includes 0x300, so all eight values are re-read and the field bits
            // it wipes are covered anyway.
            mDirtyFlags = 512L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" binding variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.contacts.picker.list.item.ContactItemViewModel) variable);
        }
        else {
            // An unknown id is left alone and reported back as false, so the caller knows this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.chat.contacts.picker.list.item.ContactItemViewModel ViewModel) {
        // Setting 0x100 rather than a field bit makes every block in executeBindings re-read from
        // the new model, which moves each listener slot onto the new model's observables.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        // Tells observers of this binding that the viewModel variable changed, using the same id
        // that setVariable checks.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 multi-select, 1 selectable, 2
        // display name, 3 avatar URL, 4 subtitle, 5 selected, 6 search-empty, 7 connections label.
        // Returning true makes the base class schedule a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemName((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeItemAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemSummary((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeItemChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemHidden((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItemHint((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets only its own bit when fieldId is 0, the id for a whole-value
     * change; any other fieldId returns false and leaves the flags as they are. For example, a
     * change on the selected flag (slot 5) sets 0x20, so the next pass matches only the 0x320
     * blocks and resets just the checkbox's checked state.
     */
    private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemEnabled(androidx.databinding.ObservableBoolean ItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemName(androidx.databinding.ObservableField<java.lang.CharSequence> ItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAvatar(androidx.databinding.ObservableField<java.lang.String> ItemAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSummary(androidx.databinding.ObservableField<java.lang.CharSequence> ItemSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemChecked(androidx.databinding.ObservableBoolean ItemChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHidden(androidx.databinding.ObservableBoolean ItemHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHint(androidx.databinding.ObservableField<java.lang.CharSequence> ItemHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears under the lock, so a change that arrives while views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: the texts and the avatar
        // URL stay null and the booleans stay false.
        java.lang.String itemAvatarGet = null;
        androidx.databinding.ObservableBoolean itemSelected = null;
        java.lang.CharSequence itemNameGet = null;
        androidx.databinding.ObservableBoolean itemChecked = null;
        java.lang.CharSequence itemSummaryGet = null;
        androidx.databinding.ObservableBoolean itemHidden = null;
        boolean itemSelectedGet = false;
        androidx.databinding.ObservableBoolean itemEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> itemAvatar = null;
        java.lang.CharSequence itemHintGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> itemSummary = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> itemHint = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> itemName = null;
        boolean itemCheckedGet = false;
        com.lornelin.feature.home.chat.contacts.picker.list.item.ContactItemViewModel viewModel = this.viewModel;
        boolean itemEnabledGet = false;
        boolean itemHiddenGet = false;

        // Mask 0x301 is the multi-select bit plus the model and full-refresh bits; each block
        // below follows the same pattern with its own field bit.
        if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read item.selected
                    itemSelected = viewModel.getMultiSelect();
                }
                // Called even with null so that slot 0 follows the current observable, replacing
                // or dropping the listener left from an earlier model.
                updateRegistration(0, itemSelected);


                if (itemSelected != null) {
                    // read item.selected.get()
                    itemSelectedGet = itemSelected.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read item.enabled
                    itemEnabled = viewModel.getSelectable();
                }
                updateRegistration(1, itemEnabled);


                if (itemEnabled != null) {
                    // read item.enabled.get()
                    itemEnabledGet = itemEnabled.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read item.name
                    itemName = viewModel.getDisplayName();
                }
                updateRegistration(2, itemName);


                if (itemName != null) {
                    // read item.name.get()
                    itemNameGet = itemName.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read item.avatar
                    itemAvatar = viewModel.getAvatarUrl();
                }
                updateRegistration(3, itemAvatar);


                if (itemAvatar != null) {
                    // read item.avatar.get()
                    itemAvatarGet = itemAvatar.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read item.summary
                    itemSummary = viewModel.getSubtitle();
                }
                updateRegistration(4, itemSummary);


                if (itemSummary != null) {
                    // read item.summary.get()
                    itemSummaryGet = itemSummary.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read item.checked
                    itemChecked = viewModel.getSelected();
                }
                updateRegistration(5, itemChecked);


                if (itemChecked != null) {
                    // read item.checked.get()
                    itemCheckedGet = itemChecked.get();
                }
        }
        // Reads the search-empty flag and inverts it, so true gives false for the subtitle's
        // visibility, and a null model or observable gives true.
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read item.hidden
                    itemHidden = viewModel.getSearchEmpty();
                }
                updateRegistration(6, itemHidden);


                if (itemHidden != null) {
                    // read item.hidden.get()
                    itemHiddenGet = itemHidden.get();
                }


                // read !item.hidden.get()
                itemHiddenGet = !itemHiddenGet;
        }
        if ((dirtyFlags & 0x380L) != 0) {


                if (viewModel != null) {
                    // read item.hint
                    itemHint = viewModel.getConnectionsLabel();
                }
                updateRegistration(7, itemHint);


                if (itemHint != null) {
                    // read item.hint.get()
                    itemHintGet = itemHint.get();
                }
        }
        // Views are updated only after all reads, each under the same mask as the value it uses,
        // so a pass triggered by one field touches only that field's view.
        if ((dirtyFlags & 0x308L) != 0) {

            com.lornelin.feature.shared.binding.ImageViewKt.loadImage(this.imageView, itemAvatarGet, null);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCheckedGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Multi-select decides whether the checkbox is shown; its checked state comes
            // separately from the selected flag.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.checkBox, itemSelectedGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemNameGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The subtitle text comes from the connections label, its visibility from the inverted
            // search-empty flag, and the status text from the model's subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemHintGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.subtitleText, itemHiddenGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemSummaryGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The selectable flag goes to setBackgroundDrawable on the root layout, not to a child
            // view.
            com.lornelin.feature.shared.binding.ViewKt.setBackgroundDrawable(this.mboundView0, itemEnabledGet);
        }
    }
}
