/*
 * Binds a chat participant row's avatar and text views to a ChatSettingsViewModel2 held in
 * mSettings. setSettings and the six observable callbacks each set a bit in dirtyFlags and request
 * a rebind. executeBindings then takes and clears the bits, re-reads and re-registers only the
 * affected observables, and updates the views tied to them. All reads finish before any view is
 * written, and each view write is guarded by its field's mask.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel2;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ItemChatConversationParticipantBinding extends ChatSettingsBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The two guidelines carry no expressions and are found by id at indices 6 and 7; the
        // other views are found through binding tags.
        sViewsWithIds.put(R.id.second_keyline, 6);
        sViewsWithIds.put(R.id.end_keyline, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits 0x1 to 0x20 mark observable slots 0 to 5, 0x40 the settings object and 0x80 a full
     * rebind; the constructor's invalidateAll replaces the initial all-ones with 0x80.
     */
    private long dirtyFlags = -1L;

    public ItemChatConversationParticipantBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root ConstraintLayout at 0, the image and text views at 1 to 5 and the
        // guidelines at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemChatConversationParticipantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots registered in executeBindings.
        super(bindingComponent, root, 6, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (Guideline) bindings[7], (TextView) bindings[2], (Guideline) bindings[6]);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags were only needed by mapBindings to locate these views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this forces each observable to be
            // re-read and each view to be set.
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
        // Only variable id 15 maps to the settings object; other ids return false.
        if (15 == variableId) {
            setSettings((ChatSettingsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettings(ChatSettingsViewModel2 Settings) {
        this.mSettings = Settings;
        synchronized (this) {
            // 0x40 appears in all six read masks, so swapping the settings object re-reads every
            // field and moves each registration to the new object's observables, or to null.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 userTypeText, 1
        // titleEmptyState, 2 adminFlag, 3 displayName, 4 title, 5 avatarUrl. Only fieldId 0 sets a
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsDescription(((ObservableField<CharSequence>) object), fieldId);
            case 1 :
                return onChangeSettingsChecked(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeSettingsEnabled(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeSettingsSubtitle(((ObservableField<CharSequence>) object), fieldId);
            case 4 :
                return onChangeSettingsLabel(((ObservableField<CharSequence>) object), fieldId);
            case 5 :
                return onChangeSettingsTitle(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsDescription(ObservableField<CharSequence> SettingsDescription, int fieldId) {
        // fieldId 0 is the whole-value notification; any other id sets nothing and returns false,
        // and the five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsChecked(ObservableBoolean SettingsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsEnabled(ObservableBoolean SettingsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsSubtitle(ObservableField<CharSequence> SettingsSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsLabel(ObservableField<CharSequence> SettingsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsTitle(ObservableField<String> SettingsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change notified while views are being written sets
        // new bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<CharSequence> settingsUserTypeText = null;
        ObservableBoolean settingsTitleEmptyState = null;
        ObservableBoolean settingsAdminFlag = null;
        ObservableField<CharSequence> settingsDisplayName = null;
        boolean settingsAdminFlagGet = false;
        String settingsAvatarUrlGet = null;
        CharSequence settingsDisplayNameGet = null;
        boolean settingsTitleEmptyStateGet = false;
        ChatSettingsViewModel2 settings = this.mSettings;
        CharSequence settingsTitleGet = null;
        ObservableField<CharSequence> settingsTitle = null;
        CharSequence settingsUserTypeTextGet = null;
        ObservableField<String> settingsAvatarUrl = null;

        // Each inner mask is one slot bit plus 0x40 and 0x80, e.g. 0xc1 = 0x80 | 0x40 | 0x1 for
        // userTypeText, so a pass touches only fields whose own bit, or the settings or
        // full-rebind bit, is set.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                if (settings != null) {
                    // read settings.userTypeText
                    settingsUserTypeText = settings.getUserTypeText();
                }
                // When settings is null this registers null, dropping the old slot 0 observable so
                // an earlier settings object no longer triggers rebinds.
                updateRegistration(0, settingsUserTypeText);

                if (settingsUserTypeText != null) {
                    // read settings.userTypeText.get()
                    settingsUserTypeTextGet = settingsUserTypeText.get();
                }
            }
            // titleEmptyState is inverted before use: true gives false for the subtitle's
            // visibility, while with no settings or no field the default false becomes true, so
            // the subtitle is passed true.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (settings != null) {
                    // read settings.titleEmptyState
                    settingsTitleEmptyState = settings.getTitleEmptyState();
                }
                updateRegistration(1, settingsTitleEmptyState);

                if (settingsTitleEmptyState != null) {
                    // read settings.titleEmptyState.get()
                    settingsTitleEmptyStateGet = settingsTitleEmptyState.get();
                }

                // read !settings.titleEmptyState.get()
                settingsTitleEmptyStateGet = !settingsTitleEmptyStateGet;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (settings != null) {
                    // read settings.adminFlag
                    settingsAdminFlag = settings.getAdminFlag();
                }
                updateRegistration(2, settingsAdminFlag);

                if (settingsAdminFlag != null) {
                    // read settings.adminFlag.get()
                    settingsAdminFlagGet = settingsAdminFlag.get();
                }
            }
            // displayName feeds subtitleView's text while titleEmptyState feeds its visibility, so
            // two separate blocks write the same view.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (settings != null) {
                    // read settings.displayName
                    settingsDisplayName = settings.getDisplayName();
                }
                updateRegistration(3, settingsDisplayName);

                if (settingsDisplayName != null) {
                    // read settings.displayName.get()
                    settingsDisplayNameGet = settingsDisplayName.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (settings != null) {
                    // read settings.title
                    settingsTitle = settings.getTitle();
                }
                updateRegistration(4, settingsTitle);

                if (settingsTitle != null) {
                    // read settings.title.get()
                    settingsTitleGet = settingsTitle.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (settings != null) {
                    // read settings.avatarUrl
                    settingsAvatarUrl = settings.getAvatarUrl();
                }
                updateRegistration(5, settingsAvatarUrl);

                if (settingsAvatarUrl != null) {
                    // read settings.avatarUrl.get()
                    settingsAvatarUrlGet = settingsAvatarUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The avatar is loaded from the avatarUrl string. It is null when settings or the field
            // is missing.
            ImageViewKt.loadImage(this.avatarView, settingsAvatarUrlGet, null);
        }
        // nameView shows the title field, not displayName.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, settingsTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, settingsDisplayNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewKt.setIsVisible(this.subtitleView, settingsTitleEmptyStateGet);
        }
        // statusView shows userTypeText, or null when settings or the field is missing.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, settingsUserTypeTextGet);
        }
        // titleView's visibility follows adminFlag directly, with false when settings or the field
        // is missing; its text is not set here.
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewKt.setIsVisible(this.titleView, settingsAdminFlagGet);
        }
    }
}
