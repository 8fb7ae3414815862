/*
 * Static helpers that fill InductionDirectoryActivity's fields independently: injectRepository
 * stores UserPreferences in sharedPreferencesManager and injectViewModelFactory stores a
 * ViewModelProvider.Factory in viewModelProvider.
 */
package com.lornelin.feature.home.discover.induction.directory;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class InductionDirectoryActivityInjector {
    public static void injectRepository(InductionDirectoryActivity instance, UserPreferences result) {
      instance.sharedPreferencesManager = result;
    }

    public static void injectViewModelFactory(InductionDirectoryActivity instance,
        ViewModelProvider.Factory result) {
      instance.viewModelProvider = result;
    }
}
