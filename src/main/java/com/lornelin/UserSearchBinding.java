package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.shared.preferences.SearchPreferencesViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

/**
 * Binds a SearchPreferencesViewModel to the user search form made of ProfileEntryView rows, an
 * IconInputLayout and a save button.
 */
public abstract class UserSearchBinding extends ViewDataBinding {

    public final Button saveButton;
    public final ProfileEntryView nameEntry;
    public final ProfileEntryView emailEntry;
    public final ProfileEntryView phoneEntry;
    public final ProfileEntryView addressEntry;
    public final ProfileEntryView birthdayEntry;
    public final IconInputLayout iconInput;
    public final ProfileEntryView bandOrGradeEntry;
    public final ProfileEntryView hobbiesEntry;
    public final ProfileEntryView languageEntry;
    protected SearchPreferencesViewModel mPreferences;

    protected UserSearchBinding(Object bindingComponent, View root, int localFieldCount
        , TextView clearFilter
        , Button saveButton
        , ProfileEntryView nameEntry
        , ProfileEntryView emailEntry
        , ProfileEntryView phoneEntry
        , ProfileEntryView addressEntry
        , ProfileEntryView birthdayEntry
        , IconInputLayout iconInput
        , ProfileEntryView bandOrGradeEntry
        , ProfileEntryView hobbiesEntry
        , ProfileEntryView languageEntry
            ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.nameEntry = nameEntry;
        this.emailEntry = emailEntry;
        this.phoneEntry = phoneEntry;
        this.addressEntry = addressEntry;
        this.birthdayEntry = birthdayEntry;
        this.iconInput = iconInput;
        this.bandOrGradeEntry = bandOrGradeEntry;
        this.hobbiesEntry = hobbiesEntry;
        this.languageEntry = languageEntry;
    }

    public abstract void setPreferences(SearchPreferencesViewModel preferences);

    /**
     * Uses the default binding component set through DataBindingUtil.
     */
    public static UserSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserSearchBinding inflate(LayoutInflater inflater,
                                            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_search,
                null,
                false,
                bindingComponent);
    }

}
