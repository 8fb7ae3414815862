/*
 * AndroidInjector typed to SettingsActivity, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
}
