/*
 * Keeps a search form in step with a SearchPreferencesViewModel held in mPreferences. Sixteen
 * observable fields of that model feed the captions, content text, enabled state and visibility of
 * the ProfileEntryView rows and the IconInputLayout, and text typed into the input is written back
 * to the model's query field. Each observed field owns one dirty bit, 0x1 through 0x8000, matching
 * its local slot 0 to 15; setPreferences adds 0x10000 and invalidateAll sets 0x20000. Observer
 * callbacks and setters only set bits and request a rebind. executeBindings then re-reads and
 * re-registers just the fields whose bits are set and pushes those values into the views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.shared.preferences.SearchPreferencesViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

public class FragmentUserSearchBinding extends UserSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // filter_by and reset_button fill indices 10 and 11 of the view array. Indices 0 to 9 are
        // not in this table.
        sViewsWithIds.put(R.id.filter_by, 10);
        sViewsWithIds.put(R.id.reset_button, 11);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
            // Fires when the text in iconInput changes, once bindTextChanged has attached this
            // listener in executeBindings. It reads mPreferences each time it fires, so it follows
            // whichever model setPreferences stored last. With no model, or no query field, the
            // edit is dropped.
            @Override
            public void onChange() {
                // writes the edited text back to preferences.queryText
                String callbackArg0 = iconInput.getEditTextValue();
                SearchPreferencesViewModel preferences = mPreferences;
                if (preferences != null) {
                    ObservableField<String> preferencesQueryText = preferences.getQuery();
                    if (preferencesQueryText != null) {
                        // When the stored value changes, the query field notifies slot 6, whose
                        // handler sets bit 0x40. The next executeBindings pass then hands that
                        // value back to iconInput through setEditTextValue.
                        preferencesQueryText.set(callbackArg0);
                    }
                }
            }
        };

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 12 is the size of the view array, covering indices 0 to 11.
     */
    public FragmentUserSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentUserSearchBinding(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root, @NonNull Object[] bindings) {
         // 16 reserves local observable slots 0 to 15, one for each preferences field read in
         // executeBindings. bindings[10] and bindings[11] are the two views taken from the id
         // table.
         super(bindingComponent, root, 16
                                    , (android.widget.TextView) bindings[10]
                                    , (android.widget.Button) bindings[11]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[9]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[6]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[5]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[7]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[4]
                                    , (com.lornelin.feature.shared.profile.update.input.IconInputLayout) bindings[1]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[3]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[8]
                                    , (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[2]
                                    );
        // views
        mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Tags are cleared only on the root and on the views taken from indices 1 to 9. The views
        // at indices 10 and 11 are left as they are.
        mboundView0.setTag(null);
        sortByEntry.setTag(null);
        areaOfWorkEntry.setTag(null);
        phoneEntry.setTag(null);
        languagesEntry.setTag(null);
        membershipsEntry.setTag(null);
        iconInput.setTag(null);
        bandOrGradeEntry.setTag(null);
        skillsEntry.setTag(null);
        userTypeEntry.setTag(null);
        setRootTag(root);
        // Sets only 0x20000. Every read mask and the listener mask include that bit, so the first
        // pass reads every field and also attaches the text listener.
        invalidateAll();
    }

    /**
     * The flags are copied and cleared under the lock, so a change reported during the pass sets
     * fresh bits and causes another rebind instead of being lost. The pass then works in two
     * phases: it first reads each field whose mask matches, then applies the values to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPreferences is copied once, so the whole pass works against one model even if
        // setPreferences replaces the field meanwhile.
        SearchPreferencesViewModel preferences = mPreferences;
        // The views receive these defaults (0, null and false) when preferences is null or a
        // getter returns null.
        int preferencesRolesLabelResGet = 0;
        int preferencesSkillsLabelResGet = 0;
        String preferencesRolesTextGet = null;
        String preferencesAreasTextGet = null;
        String preferencesBandsTextGet = null;
        int preferencesBandsLabelResGet = 0;
        String preferencesQueryTextGet = null;
        String preferencesMembershipsTextGet = null;
        String preferencesLanguagesTextGet = null;
        boolean preferencesSkillsEnabledGet = false;
        int preferencesTypeLabelResGet = 0;
        String preferencesSkillsTextGet = null;
        boolean preferencesHasMembershipsGet = false;
        boolean preferencesTypeMatchesGet = false;
        String preferencesSortLabelGet = null;
        boolean preferencesDiscoveryModeGet = false;

        // 0x3ffff covers all eighteen bits: the sixteen field bits plus 0x10000 and 0x20000.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each block's mask is its own field bit plus 0x30000, so the block re-runs when that
            // field notifies, when a new model is set, or on invalidateAll. Example: rolesLabelRes
            // notifies and the flags become 0x1. 0x1 & 0x30001 is nonzero, so only this block and
            // the bandOrGradeEntry caption update run.
            if ((dirtyFlags & 0x30001L) != 0) {
                    ObservableInt preferencesRolesLabelRes = null;
                    if (preferences != null) {
                        // read preferences.rolesLabelRes
                        preferencesRolesLabelRes = preferences.getRolesLabelRes();
                    }
                    // Ties slot 0 to the current rolesLabelRes observable, so its changes reach
                    // onChangePreferencesRolesLabelRes. Passing null when there is no model drops
                    // the listener from the previous observable.
                    updateRegistration(0, preferencesRolesLabelRes);

                    if (preferencesRolesLabelRes != null) {
                        // read preferences.rolesLabelRes.get()
                        preferencesRolesLabelResGet = preferencesRolesLabelRes.get();
                    }
            }
            // Slot 1, bit 0x2: skillsLabelRes, used as the skillsEntry caption.
            if ((dirtyFlags & 0x30002L) != 0) {
                    ObservableInt preferencesSkillsLabelRes = null;
                    if (preferences != null) {
                        // read preferences.skillsLabelRes
                        preferencesSkillsLabelRes = preferences.getSkillsLabelRes();
                    }
                    updateRegistration(1, preferencesSkillsLabelRes);

                    if (preferencesSkillsLabelRes != null) {
                        // read preferences.skillsLabelRes.get()
                        preferencesSkillsLabelResGet = preferencesSkillsLabelRes.get();
                    }
            }
            // Slot 2, bit 0x4: rolesText, shown as the content of bandOrGradeEntry.
            if ((dirtyFlags & 0x30004L) != 0) {
                    ObservableField<String> preferencesRolesText = null;
                    if (preferences != null) {
                        // read preferences.rolesText
                        preferencesRolesText = preferences.getRolesText();
                    }
                    updateRegistration(2, preferencesRolesText);

                    if (preferencesRolesText != null) {
                        // read preferences.rolesText.get()
                        preferencesRolesTextGet = preferencesRolesText.get();
                    }
            }
            // Slot 3, bit 0x8: areasText, shown in areaOfWorkEntry.
            if ((dirtyFlags & 0x30008L) != 0) {
                    ObservableField<String> preferencesAreasText = null;
                    if (preferences != null) {
                        // read preferences.areasText
                        preferencesAreasText = preferences.getAreasText();
                    }
                    updateRegistration(3, preferencesAreasText);

                    if (preferencesAreasText != null) {
                        // read preferences.areasText.get()
                        preferencesAreasTextGet = preferencesAreasText.get();
                    }
            }
            // Slot 4, bit 0x10: bandsText, shown as the content of phoneEntry.
            if ((dirtyFlags & 0x30010L) != 0) {
                    ObservableField<String> preferencesBandsText = null;
                    if (preferences != null) {
                        // read preferences.bandsText
                        preferencesBandsText = preferences.getBandsText();
                    }
                    updateRegistration(4, preferencesBandsText);

                    if (preferencesBandsText != null) {
                        // read preferences.bandsText.get()
                        preferencesBandsTextGet = preferencesBandsText.get();
                    }
            }
            // Slot 5, bit 0x20: the ObservableInt from getBandLabelRes, used as the phoneEntry
            // caption.
            if ((dirtyFlags & 0x30020L) != 0) {
                    ObservableInt preferencesBandsLabelRes = null;
                    if (preferences != null) {
                        // read preferences.bandsLabelRes
                        preferencesBandsLabelRes = preferences.getBandLabelRes();
                    }
                    updateRegistration(5, preferencesBandsLabelRes);

                    if (preferencesBandsLabelRes != null) {
                        // read preferences.bandsLabelRes.get()
                        preferencesBandsLabelResGet = preferencesBandsLabelRes.get();
                    }
            }
            // Slot 6, bit 0x40: the field from getQuery, the same field inputTextWatcher writes
            // to. Its value is pushed into iconInput.
            if ((dirtyFlags & 0x30040L) != 0) {
                    ObservableField<String> preferencesQueryText = null;
                    if (preferences != null) {
                        // read preferences.queryText
                        preferencesQueryText = preferences.getQuery();
                    }
                    updateRegistration(6, preferencesQueryText);

                    if (preferencesQueryText != null) {
                        // read preferences.queryText.get()
                        preferencesQueryTextGet = preferencesQueryText.get();
                    }
            }
            // Slot 7, bit 0x80: membershipsText, shown in membershipsEntry.
            if ((dirtyFlags & 0x30080L) != 0) {
                    ObservableField<String> preferencesMembershipsText = null;
                    if (preferences != null) {
                        // read preferences.membershipsText
                        preferencesMembershipsText = preferences.getMembershipsText();
                    }
                    updateRegistration(7, preferencesMembershipsText);

                    if (preferencesMembershipsText != null) {
                        // read preferences.membershipsText.get()
                        preferencesMembershipsTextGet = preferencesMembershipsText.get();
                    }
            }
            // Slot 8, bit 0x100: languagesText, shown in languagesEntry.
            if ((dirtyFlags & 0x30100L) != 0) {
                    ObservableField<String> preferencesLanguagesText = null;
                    if (preferences != null) {
                        // read preferences.languagesText
                        preferencesLanguagesText = preferences.getLanguagesText();
                    }
                    updateRegistration(8, preferencesLanguagesText);

                    if (preferencesLanguagesText != null) {
                        // read preferences.languagesText.get()
                        preferencesLanguagesTextGet = preferencesLanguagesText.get();
                    }
            }
            // Slot 9, bit 0x200: skillsEnabled, which sets the enabled state of two rows.
            if ((dirtyFlags & 0x30200L) != 0) {
                    ObservableBoolean preferencesSkillsEnabled = null;
                    if (preferences != null) {
                        // read preferences.skillsEnabled
                        preferencesSkillsEnabled = preferences.getSkillsEnabled();
                    }
                    updateRegistration(9, preferencesSkillsEnabled);

                    if (preferencesSkillsEnabled != null) {
                        // read preferences.skillsEnabled.get()
                        preferencesSkillsEnabledGet = preferencesSkillsEnabled.get();
                    }
            }
            // Slot 10, bit 0x400: typeLabelRes, passed as the content of userTypeEntry.
            if ((dirtyFlags & 0x30400L) != 0) {
                    ObservableInt preferencesTypeLabelRes = null;
                    if (preferences != null) {
                        // read preferences.typeLabelRes
                        preferencesTypeLabelRes = preferences.getTypeLabelRes();
                    }
                    updateRegistration(10, preferencesTypeLabelRes);

                    if (preferencesTypeLabelRes != null) {
                        // read preferences.typeLabelRes.get()
                        preferencesTypeLabelResGet = preferencesTypeLabelRes.get();
                    }
            }
            // Slot 11, bit 0x800: skillsText, shown in skillsEntry.
            if ((dirtyFlags & 0x30800L) != 0) {
                    ObservableField<String> preferencesSkillsText = null;
                    if (preferences != null) {
                        // read preferences.skillsText
                        preferencesSkillsText = preferences.getSkillsText();
                    }
                    updateRegistration(11, preferencesSkillsText);

                    if (preferencesSkillsText != null) {
                        // read preferences.skillsText.get()
                        preferencesSkillsTextGet = preferencesSkillsText.get();
                    }
            }
            // Slot 12, bit 0x1000: hasMemberships, which gates membershipsEntry.
            if ((dirtyFlags & 0x31000L) != 0) {
                    ObservableBoolean preferencesHasMemberships = null;
                    if (preferences != null) {
                        // read preferences.hasMemberships
                        preferencesHasMemberships = preferences.getHasMemberships();
                    }
                    updateRegistration(12, preferencesHasMemberships);

                    if (preferencesHasMemberships != null) {
                        // read preferences.hasMemberships.get()
                        preferencesHasMembershipsGet = preferencesHasMemberships.get();
                    }
            }
            // Slot 13, bit 0x2000: typeMatches, which gates skillsEntry.
            if ((dirtyFlags & 0x32000L) != 0) {
                    ObservableBoolean preferencesTypeMatches = null;
                    if (preferences != null) {
                        // read preferences.typeMatches
                        preferencesTypeMatches = preferences.getTypeMatches();
                    }
                    updateRegistration(13, preferencesTypeMatches);

                    if (preferencesTypeMatches != null) {
                        // read preferences.typeMatches.get()
                        preferencesTypeMatchesGet = preferencesTypeMatches.get();
                    }
            }
            // Slot 14, bit 0x4000: sortLabel, shown in sortByEntry.
            if ((dirtyFlags & 0x34000L) != 0) {
                    ObservableField<String> preferencesSortLabel = null;
                    if (preferences != null) {
                        // read preferences.sortLabel
                        preferencesSortLabel = preferences.getSortLabel();
                    }
                    updateRegistration(14, preferencesSortLabel);

                    if (preferencesSortLabel != null) {
                        // read preferences.sortLabel.get()
                        preferencesSortLabelGet = preferencesSortLabel.get();
                    }
            }
            // Slot 15, bit 0x8000: the ObservableBoolean from getDiscovery, which decides whether
            // sortByEntry is visible.
            if ((dirtyFlags & 0x38000L) != 0) {
                    ObservableBoolean preferencesDiscoveryMode = null;
                    if (preferences != null) {
                        // read preferences.discoveryMode
                        preferencesDiscoveryMode = preferences.getDiscovery();
                    }
                    updateRegistration(15, preferencesDiscoveryMode);

                    if (preferencesDiscoveryMode != null) {
                        // read preferences.discoveryMode.get()
                        preferencesDiscoveryModeGet = preferencesDiscoveryMode.get();
                    }
            }
        }
        // sortByEntry's visibility follows discoveryMode. It receives false when preferences or the
        // field is null.
        if ((dirtyFlags & 0x38000L) != 0) {
            ViewKt.setIsVisible(this.sortByEntry, preferencesDiscoveryModeGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // sortByEntry shows sortLabel.
            this.sortByEntry.setContentText(preferencesSortLabelGet);
        }
        // Each view update in this phase uses the same mask as the read block that fills its
        // value. A value is therefore pushed only in a pass that has just read it, and a stale
        // default never overwrites a view.
        if ((dirtyFlags & 0x30008L) != 0) {
            this.areaOfWorkEntry.setContentText(preferencesAreasTextGet);
        }
        // phoneEntry takes its caption from slot 5 and its content from slot 4. setCaption
        // receives the int value as it is.
        if ((dirtyFlags & 0x30020L) != 0) {
            this.phoneEntry.setCaption(preferencesBandsLabelResGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.phoneEntry.setContentText(preferencesBandsTextGet);
        }
        // One flag, skillsEnabled, drives the enabled state of both phoneEntry and bandOrGradeEntry.
        if ((dirtyFlags & 0x30200L) != 0) {
            this.phoneEntry.setEnabled(preferencesSkillsEnabledGet);
            this.bandOrGradeEntry.setEnabled(preferencesSkillsEnabledGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.languagesEntry.setContentText(preferencesLanguagesTextGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.membershipsEntry.setContentText(preferencesMembershipsTextGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // membershipsEntry is enabled only when hasMemberships is true, and also shows
            // membershipsText.
            this.membershipsEntry.setEnabled(preferencesHasMembershipsGet);
        }
        // Runs on bit 0x40 and also on a new model or on invalidateAll, so after setPreferences
        // the input shows the new model's query text.
        if ((dirtyFlags & 0x30040L) != 0) {
            this.iconInput.setEditTextValue(preferencesQueryTextGet);
        }
        // The text listener is attached only when bit 0x20000 is set, which only invalidateAll
        // does. setPreferences needs no new attachment, because inputTextWatcher looks up
        // mPreferences each time it fires.
        if ((dirtyFlags & 0x20000L) != 0) {
            IconInputLayout.bindTextChanged(this.iconInput, inputTextWatcher);
        }
        // bandOrGradeEntry takes its caption from rolesLabelRes and its content from rolesText,
        // while skillsEnabled sets its enabled state above.
        if ((dirtyFlags & 0x30001L) != 0) {
            this.bandOrGradeEntry.setCaption(preferencesRolesLabelResGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.bandOrGradeEntry.setContentText(preferencesRolesTextGet);
        }
        // skillsEntry's caption comes from skillsLabelRes and its content from skillsText.
        if ((dirtyFlags & 0x30002L) != 0) {
            this.skillsEntry.setCaption(preferencesSkillsLabelResGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.skillsEntry.setContentText(preferencesSkillsTextGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            // skillsEntry's enabled state follows typeMatches, not skillsEnabled.
            this.skillsEntry.setEnabled(preferencesTypeMatchesGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // userTypeEntry gets the typeLabelRes resource id, an int, as its content, not a
            // string.
            this.userTypeEntry.setContentText(preferencesTypeLabelResGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x20000, yet this forces a complete pass, because every read mask and the
            // listener mask contain that bit.
            mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, that is, from a setter or field change until the next
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this class accepts, and it is the same id setPreferences
        // passes to notifyPropertyChanged. Any other id returns false and changes nothing.
        if (15 == variableId) {
            setPreferences((SearchPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreferences(@Nullable SearchPreferencesViewModel Preferences) {
        // The model is stored before the bit is set, so the pass that the bit triggers sees the
        // new object. All sixteen read blocks match 0x10000 and re-register their slots on the new
        // model's fields.
        this.mPreferences = Preferences;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells property listeners on this binding that variable 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // case casts to the observable type registered in that slot and sets that slot's bit, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePreferencesRolesLabelRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangePreferencesSkillsLabelRes((ObservableInt) object, fieldId);
            case 2 :
                return onChangePreferencesRolesText((ObservableField) object, fieldId);
            case 3 :
                return onChangePreferencesAreasText((ObservableField) object, fieldId);
            case 4 :
                return onChangePreferencesBandsText((ObservableField) object, fieldId);
            case 5 :
                return onChangePreferencesBandsLabelRes((ObservableInt) object, fieldId);
            case 6 :
                return onChangePreferencesQueryText((ObservableField) object, fieldId);
            case 7 :
                return onChangePreferencesMembershipsText((ObservableField) object, fieldId);
            case 8 :
                return onChangePreferencesLanguagesText((ObservableField) object, fieldId);
            case 9 :
                return onChangePreferencesSkillsEnabled((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePreferencesTypeLabelRes((ObservableInt) object, fieldId);
            case 11 :
                return onChangePreferencesSkillsText((ObservableField) object, fieldId);
            case 12 :
                return onChangePreferencesHasMemberships((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangePreferencesTypeMatches((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangePreferencesSortLabel((ObservableField) object, fieldId);
            case 15 :
                return onChangePreferencesDiscoveryMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreferencesRolesLabelRes(ObservableInt PreferencesRolesLabelRes, int fieldId) {
        // Only fieldId 0 counts here, the id these observables report when their value is set.
        // Returning true tells the caller that a rebind is needed. Every handler below follows the
        // same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesSkillsLabelRes(ObservableInt PreferencesSkillsLabelRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesRolesText(ObservableField<String> PreferencesRolesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesAreasText(ObservableField<String> PreferencesAreasText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesBandsText(ObservableField<String> PreferencesBandsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesBandsLabelRes(ObservableInt PreferencesBandsLabelRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesQueryText(ObservableField<String> PreferencesQueryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesMembershipsText(ObservableField<String> PreferencesMembershipsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesLanguagesText(ObservableField<String> PreferencesLanguagesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesSkillsEnabled(ObservableBoolean PreferencesSkillsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesTypeLabelRes(ObservableInt PreferencesTypeLabelRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesSkillsText(ObservableField<String> PreferencesSkillsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesHasMemberships(ObservableBoolean PreferencesHasMemberships, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesTypeMatches(ObservableBoolean PreferencesTypeMatches, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePreferencesSortLabel(ObservableField<String> PreferencesSortLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * The last slot, 15, maps to bit 0x8000. Across all handlers, slot n maps to bit 1 << n.
     */
    private boolean onChangePreferencesDiscoveryMode(ObservableBoolean PreferencesDiscoveryMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                    return true;
            }
        }
        return false;
    }
}
