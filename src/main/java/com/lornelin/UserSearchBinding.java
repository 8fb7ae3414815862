/*
 * Holds the user search form's reset button, eight ProfileEntryView rows and an IconInputLayout as
 * public fields, keeps the SearchPreferencesViewModel in mPreferences, and inflates
 * R.layout.fragment_user_search. One inflate overload uses the default binding component and a
 * deprecated one takes an explicit component. Both end in ViewDataBinding.inflateInternal with no
 * parent and without attaching.
 */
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
 * IconInputLayout and a reset button.
 */
public abstract class UserSearchBinding extends ViewDataBinding {

    public final Button resetButton;
    public final ProfileEntryView sortByEntry;
    public final ProfileEntryView areaOfWorkEntry;
    public final ProfileEntryView phoneEntry;
    public final ProfileEntryView languagesEntry;
    public final ProfileEntryView membershipsEntry;
    public final IconInputLayout iconInput;
    public final ProfileEntryView bandOrGradeEntry;
    public final ProfileEntryView skillsEntry;
    public final ProfileEntryView userTypeEntry;
    /**
     * Protected and without a getter, so outside code can only pass a model in through
     * setPreferences.
     */
    protected SearchPreferencesViewModel mPreferences;

    protected UserSearchBinding(Object bindingComponent, View root, int localFieldCount
        , TextView filterBy
        , Button resetButton
        , ProfileEntryView sortByEntry
        , ProfileEntryView areaOfWorkEntry
        , ProfileEntryView phoneEntry
        , ProfileEntryView languagesEntry
        , ProfileEntryView membershipsEntry
        , IconInputLayout iconInput
        , ProfileEntryView bandOrGradeEntry
        , ProfileEntryView skillsEntry
        , ProfileEntryView userTypeEntry
            ) {
        super(bindingComponent, root, localFieldCount);
        this.resetButton = resetButton;
        this.sortByEntry = sortByEntry;
        this.areaOfWorkEntry = areaOfWorkEntry;
        this.phoneEntry = phoneEntry;
        this.languagesEntry = languagesEntry;
        this.membershipsEntry = membershipsEntry;
        this.iconInput = iconInput;
        this.bandOrGradeEntry = bandOrGradeEntry;
        this.skillsEntry = skillsEntry;
        this.userTypeEntry = userTypeEntry;
    }

    /**
     * Abstract, so the subclass decides how preference values reach the entry rows, the input and
     * the reset button.
     */
    public abstract void setPreferences(SearchPreferencesViewModel preferences);

    public static UserSearchBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, so most callers need only the inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserSearchBinding inflate(LayoutInflater inflater,
                                            Object bindingComponent) {
        // Returns a new binding whose root has no parent, so the caller must attach it. The
        // component argument is passed through unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_search,
                null,
                false,
                bindingComponent);
    }

}
