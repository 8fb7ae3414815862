/*
 * AndroidInjector typed to LauncherActivity, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.onboarding.LauncherActivity;

import dagger.android.AndroidInjector;

public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
}
