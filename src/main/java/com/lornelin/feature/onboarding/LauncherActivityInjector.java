/*
 * Assigns a UserPreferences instance directly to a LauncherActivity's field, without any null
 * check.
 */
package com.lornelin.feature.onboarding;

import com.lornelin.locale.UserPreferences;

public final class LauncherActivityInjector {

    public static void injectDependency(LauncherActivity instance, UserPreferences manager) {
        instance.sharedPreferencesManager = manager;
    }
}
