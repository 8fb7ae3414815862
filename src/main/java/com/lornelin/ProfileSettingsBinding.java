/*
 * Abstract binding for a profile settings screen that exposes the profile header and the scroll
 * view, with a SettingsViewModel variable named settings. setSettings is left to subclasses.
 * getSettings returns mSettings directly, so it gives null before any assignment.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.header.ProfileHeaderView;
import com.lornelin.feature.home.settings.SettingsViewModel;

public abstract class ProfileSettingsBinding extends ViewDataBinding {
    public final ProfileHeaderView profileHeader;
    public final androidx.core.widget.NestedScrollView scrollView;
    protected SettingsViewModel mSettings;
    protected ProfileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileHeaderView profileHeader
        , androidx.core.widget.NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.profileHeader = profileHeader;
                this.scrollView = scrollView;
    }
        public abstract void setSettings(SettingsViewModel Settings);
        public SettingsViewModel getSettings() {
            return mSettings;
        }
}
