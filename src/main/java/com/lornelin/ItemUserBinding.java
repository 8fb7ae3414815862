/*
 * Binds a directory user card to a UserItemViewModel held in item: two images, three text views,
 * the area-of-work chips and three click targets. Setting the item, or a change in one of its six
 * observables, sets a bit in dirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits, re-reads and re-registers the affected observables, then updates only their views.
 * Clicks go through three ItemClickListener instances built with ids 1 to 3. onItemClick matches
 * those ids and forwards to the item current at click time.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.profile.DataObject;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.directory.item.user.AreasOfWorkChips;
import com.lornelin.feature.home.directory.item.user.UserItemViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;
import com.lornelin.rightnurse.R;

import java.util.List;

public class ItemUserBinding extends DirectoryUserBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The dividers, keylines and trust icon carry no expressions and are found by id at
        // indices 9 to 16.
        sViewsWithIds.put(R.id.roles_divider, 9);
        sViewsWithIds.put(R.id.areas_of_work_divider, 10);
        sViewsWithIds.put(R.id.second_keyline_start, 11);
        sViewsWithIds.put(R.id.first_keyline_top, 12);
        sViewsWithIds.put(R.id.first_keyline_end, 13);
        sViewsWithIds.put(R.id.first_keyline_bottom, 14);
        sViewsWithIds.put(R.id.first_keyline_start, 15);
        sViewsWithIds.put(R.id.trust_icon, 16);
    }

    private final ConstraintLayout constraintLayout;
    private final View.OnClickListener onProfileClickListener;
    private final View.OnClickListener onChatClickListener;
    private final View.OnClickListener onItemClickListener;
    /**
     * Bits 0x1 to 0x20 mark observable slots 0 to 5, 0x40 the item and 0x80 a full rebind; the
     * constructor's invalidateAll replaces the initial all-ones with 0x80.
     */
    private long dirtyFlags = -1L;
    private final CardView cardView;

    public ItemUserBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root CardView at 0, the inner ConstraintLayout at 1, the bound
        // views at 2 to 8 and the id-mapped views at 9 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots registered in executeBindings.
        super(bindingComponent, root, 6, (DetailActionButtonsView) bindings[8], (AreasOfWorkChips) bindings[6], (View) bindings[10], (ImageView) bindings[7], (ImageView) bindings[2], (Guideline) bindings[14], (Guideline) bindings[13], (Guideline) bindings[15], (Guideline) bindings[12], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[9], (Guideline) bindings[11], (TextView) bindings[5], (ImageView) bindings[16]);
        this.actionButtons.setTag(null);
        this.areasOfWork.setTag(null);
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        // The tags were only needed by mapBindings to locate these views.
        this.constraintLayout.setTag(null);
        this.nameView.setTag(null);
        this.locationView.setTag(null);
        this.bioView.setTag(null);
        setRootTag(root);
        // listeners
        this.onProfileClickListener = new ItemClickListener(this, 2);
        // The listeners are built once and carry only an id, so they stay valid when the item
        // changes; ids 1, 2 and 3 are the cases handled in onItemClick.
        this.onChatClickListener = new ItemClickListener(this, 3);
        this.onItemClickListener = new ItemClickListener(this, 1);
        // Sets 0x80, which is also the only bit that attaches the three listeners in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags; since 0x80 is in every mask, all six fields are re-read on the
            // next pass.
            dirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 sets the item; other ids return false.
        if (15 == variableId) {
            setItem((UserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(UserItemViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // 0x40 is in each read mask, so a new item re-reads every field and moves all six
            // registrations to it, or clears them when it is null.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slots match the updateRegistration calls in executeBindings: 0 email, 1 services, 2
            // secondaryText, 3 location, 4 nameText, 5 contractorFlag.
            case 0 :
                return onChangeUserName(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeUserAreasOfWork(((ObservableField<List<DataObject>>) object), fieldId);
            case 2 :
                return onChangeUserDescription(((ObservableField<CharSequence>) object), fieldId);
            case 3 :
                return onChangeUserSubtitle(((ObservableField<CharSequence>) object), fieldId);
            case 4 :
                return onChangeUserTitle(((ObservableField<CharSequence>) object), fieldId);
            case 5 :
                return onChangeUserLoading(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeUserName(ObservableField<String> UserName, int fieldId) {
        // Only fieldId 0, the whole-value notification, marks the slot dirty; other ids return
        // false, and the five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserAreasOfWork(ObservableField<List<DataObject>> UserAreasOfWork, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDescription(ObservableField<CharSequence> UserDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSubtitle(ObservableField<CharSequence> UserSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserTitle(ObservableField<CharSequence> UserTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserLoading(ObservableBoolean UserLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // the item is read once so the null check and the call see the same instance
        switch(callbackId) {
            // Id 3 belongs to the listener given to setOnChatClicked.
            case 3: {
                UserItemViewModel currentItem = item;
                if (currentItem != null) {
                    currentItem.onSecondaryClick();
                }
                break;
            }
            // Id 1 belongs to the card's own click listener.
            case 1: {
                UserItemViewModel currentItem = item;
                if (currentItem != null) {
                    currentItem.onOpenClick();
                }
                break;
            }
            // Id 2 belongs to the listener given to setOnCallClicked.
            case 2: {
                UserItemViewModel currentItem = item;
                if (currentItem != null) {
                    currentItem.onPrimaryClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes notified while views are written set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> itemEmail = null;
        ObservableField<List<DataObject>> itemServices = null;
        String itemNameValue = null;
        List<DataObject> itemServicesGet = null;
        ObservableField<CharSequence> itemSecondaryText = null;
        ObservableBoolean itemContractorFlag = null;
        UserItemViewModel item = this.item;
        ObservableField<CharSequence> itemLocation = null;
        CharSequence itemLocationGet = null;
        boolean itemContractorFlagGet = false;
        CharSequence itemSecondaryTextGet = null;
        ObservableField<CharSequence> itemNameText = null;
        CharSequence itemNameTextGet = null;

        // Each inner mask is one slot bit plus 0x40 and 0x80; a change to location alone leaves
        // 0x8, which matches only 0xc8, so only locationView is rewritten.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                if (item != null) {
                    // read item.email
                    itemEmail = item.getEmail();
                }
                // With a null item this registers null and drops the previous item's email
                // observable.
                updateRegistration(0, itemEmail);

                // The string read from email is stored in itemNameValue and later used as the
                // cover image source.
                if (itemEmail != null) {
                    // read item.email.get()
                    itemNameValue = itemEmail.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (item != null) {
                    // read item.services
                    itemServices = item.getServices();
                }
                updateRegistration(1, itemServices);

                if (itemServices != null) {
                    // read item.services.get()
                    itemServicesGet = itemServices.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (item != null) {
                    // read item.secondaryText
                    itemSecondaryText = item.getSecondaryText();
                }
                updateRegistration(2, itemSecondaryText);

                if (itemSecondaryText != null) {
                    // read item.secondaryText.get()
                    itemSecondaryTextGet = itemSecondaryText.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (item != null) {
                    // read item.location
                    itemLocation = item.getLocation();
                }
                updateRegistration(3, itemLocation);

                if (itemLocation != null) {
                    // read item.location.get()
                    itemLocationGet = itemLocation.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (item != null) {
                    // read item.nameText
                    itemNameText = item.getNameText();
                }
                updateRegistration(4, itemNameText);

                if (itemNameText != null) {
                    // read item.nameText.get()
                    itemNameTextGet = itemNameText.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (item != null) {
                    // read item.contractorFlag
                    itemContractorFlag = item.getContractorFlag();
                }
                updateRegistration(5, itemContractorFlag);

                if (itemContractorFlag != null) {
                    // read item.contractorFlag.get()
                    itemContractorFlagGet = itemContractorFlag.get();
                }
            }
        }
        // Runs only on a full rebind; the listeners never change and resolve the item when
        // clicked, so a new item needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionButtons.setOnCallClicked(onProfileClickListener);
            this.actionButtons.setOnChatClicked(onChatClickListener);
            this.cardView.setOnClickListener(onItemClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The list is null when the item or services is missing and is passed on as is.
            this.areasOfWork.setAreasOfWork(itemServicesGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // contractorFlag drives the visibility of both the chips and avatarView, with false
            // when the item or field is missing.
            ViewKt.setIsVisible(this.areasOfWork, itemContractorFlagGet);
            ViewKt.setIsVisible(this.avatarView, itemContractorFlagGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // coverView is loaded from the email value, or from null when the item or email is
            // missing.
            ImageViewKt.loadImage(this.coverView, itemNameValue, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemNameTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.locationView, itemLocationGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // bioView shows secondaryText; locationView above shows location.
            TextViewBindingAdapter.setText(this.bioView, itemSecondaryTextGet);
        }
    }
}
