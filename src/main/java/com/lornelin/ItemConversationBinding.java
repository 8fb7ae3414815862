/*
 * Binds a ConversationListViewModel, supplied through setItem, to a chat list row made of an
 * avatar image, three text views and a badge. Each of the seven observable fields has its own slot
 * and dirty bit, setItem sets 0x80 and invalidateAll sets 0x100. executeBindings rereads a field
 * when its own bit or either of those two bits is set. The badge shows the unread count text and
 * is given the inverse of noUnread for visibility. The time text gets both its text and its
 * colour, from separate fields.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemConversationBinding extends ChatListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views located by id only, so mapBindings finds all
        // six views through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The FrameLayout at index 0 of the bindings array is the row's root view.
     */
    private final android.widget.FrameLayout rootLayout;

    public ItemConversationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The six-element array holds the root at index 0, plus the five views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemConversationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are seven observable slots, 0 to 6: timestamp, title, avatar,
        // lastMessagePreview, noUnread, unreadCount, textColor. Slot n uses dirty bit 1 << n.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        this.subtitle.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x100, so this single bit rereads and
                // rebinds all seven fields.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no child binding, so only non-zero dirty bits count as pending work.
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
        // Variable id 15 goes to setItem, and the item is stored in mViewModel. Other ids return
        // false.
        if (15 == variableId) {
            setItem((com.lornelin.feature.home.chat.list.ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot outside 0 to 6, and any fieldId other than 0 in the handlers, returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onTimestampChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onAvatarChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onLastMessagePreviewChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNoUnreadChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onUnreadCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onTextColorChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1, which the mask 0x181 tests to refresh the time text.
     */
    private boolean onTimestampChanged(androidx.databinding.ObservableField<java.lang.String> Timestamp, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x2. Under mask 0x182 this reaches only the subtitle view.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.CharSequence> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x4. Under mask 0x184 this only reloads the avatar image.
     */
    private boolean onAvatarChanged(androidx.databinding.ObservableField<java.lang.String> Avatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x8. Under mask 0x188 this reaches only titleText.
     */
    private boolean onLastMessagePreviewChanged(androidx.databinding.ObservableField<java.lang.String> LastMessagePreview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x10, which drives the badge visibility alone.
     */
    private boolean onNoUnreadChanged(androidx.databinding.ObservableBoolean NoUnread, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x20, which drives only the badge text.
     */
    private boolean onUnreadCountChanged(androidx.databinding.ObservableField<java.lang.String> UnreadCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x40, which drives the time text colour alone. The text itself is left untouched.
     */
    private boolean onTextColorChanged(androidx.databinding.ObservableInt TextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Setting a new item marks 0x80. Since 0x80 is in every branch mask, all seven fields are read
     * again and re-registered against the new item.
     */
    public void setItem(com.lornelin.feature.home.chat.list.ConversationListViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a field change during the bind sets a new
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTimestampGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTimestamp = null;
        java.lang.CharSequence vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmTitle = null;
        java.lang.String vmAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAvatar = null;
        boolean noUnreadField = false;
        androidx.databinding.ObservableBoolean vmNoUnread = null;
        androidx.databinding.ObservableField<java.lang.String> vmLastMessagePreview = null;
        androidx.databinding.ObservableField<java.lang.String> vmUnreadCount = null;
        java.lang.String vmLastMessagePreviewGet = null;
        com.lornelin.feature.home.chat.list.ConversationListViewModel viewModel = mViewModel;
        int vmTextColorGet = 0;
        java.lang.String vmUnreadCountGet = null;
        androidx.databinding.ObservableInt vmTextColor = null;

        // 0x1ff covers all nine bits. Each branch below tests 0x180 plus its own field bit; for
        // example, 0x184 is avatar (0x4), item (0x80) and invalidateAll (0x100).
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is timestamp 0x1, item 0x80 and invalidateAll 0x100.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timestamp
                        vmTimestamp = viewModel.getTimestamp();
                    }
                    // With no item, null is registered in slot 0, which releases the previous
                    // item's timestamp observable.
                    updateRegistration(0, vmTimestamp);

                if (vmTimestamp != null) {
                    // read viewModel.timestamp.get()
                    vmTimestampGet = vmTimestamp.get();
                }
            }
            // 0x182 is title 0x2, item and invalidateAll.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        vmTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, vmTitle);

                if (vmTitle != null) {
                    // read viewModel.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        vmAvatar = viewModel.getAvatar();
                    }
                    updateRegistration(2, vmAvatar);

                if (vmAvatar != null) {
                    // read viewModel.avatar.get()
                    vmAvatarGet = vmAvatar.get();
                }
            }
            // 0x188 is lastMessagePreview 0x8, item and invalidateAll.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastMessagePreview
                        vmLastMessagePreview = viewModel.getLastMessagePreview();
                    }
                    updateRegistration(3, vmLastMessagePreview);

                if (vmLastMessagePreview != null) {
                    // read viewModel.lastMessagePreview.get()
                    vmLastMessagePreviewGet = vmLastMessagePreview.get();
                }
            }
            // 0x190 is noUnread 0x10, item and invalidateAll.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noUnread
                        vmNoUnread = viewModel.getNoUnread();
                    }
                    updateRegistration(4, vmNoUnread);

                // If there is no item or no field, the flag stays false and the inversion below
                // turns it into true. For example, noUnread true gives false for the badge
                // visibility, and noUnread false gives true.
                if (vmNoUnread != null) {
                    // read viewModel.noUnread.get()
                    noUnreadField = vmNoUnread.get();
                }

                // read !viewModel.noUnread.get()
                noUnreadField = !noUnreadField;
            }
            // 0x1a0 is unreadCount 0x20, item and invalidateAll.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCount
                        vmUnreadCount = viewModel.getUnreadCount();
                    }
                    updateRegistration(5, vmUnreadCount);

                if (vmUnreadCount != null) {
                    // read viewModel.unreadCount.get()
                    vmUnreadCountGet = vmUnreadCount.get();
                }
            }
            // 0x1c0 is textColor 0x40, item and invalidateAll.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        vmTextColor = viewModel.getTextColor();
                    }
                    updateRegistration(6, vmTextColor);

                // With no item or field the colour stays 0, and that 0 is what
                // setTextColorResource receives.
                if (vmTextColor != null) {
                    // read viewModel.textColor.get()
                    vmTextColorGet = vmTextColor.get();
                }
            }
        }
        // The avatar is loaded from the avatar field, with null as the third argument.
        if ((dirtyFlags & 0x184L) != 0) {

            // The avatar string is passed on as it is, including null when there is no item or no
            // value.
            com.lornelin.feature.shared.binding.ImageViewKt.loadImage(this.avatar, vmAvatarGet, null);
        }
        // Uses the same 0x188 mask as the read of lastMessagePreview, so titleText changes only
        // when that field, the item or the whole binding changes.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmLastMessagePreviewGet);
        }
        // The subtitle follows the title field's 0x182 mask.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, vmTitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, vmTimestampGet);
        }
        // The colour has its own 0x1c0 block, separate from the 0x181 text block, so a colour
        // change alone does not reset the time text.
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.lornelin.feature.shared.binding.TextViewKt.setTextColorResource(this.timeText, vmTextColorGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // When unreadCount is missing, null is handed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, vmUnreadCountGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // This runs under 0x190, independently of the badge text block, so the badge text and
            // its visibility are updated separately.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.badge, noUnreadField);
        }
    }
    /**
     * The field starts with every bit set, and the constructor's invalidateAll replaces that with
     * 0x100 before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timestamp
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.avatar
        flag 3 (0x8L): viewModel.lastMessagePreview
        flag 4 (0x10L): viewModel.noUnread
        flag 5 (0x20L): viewModel.unreadCount
        flag 6 (0x40L): viewModel.textColor
        flag 7 (0x80L): item
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
