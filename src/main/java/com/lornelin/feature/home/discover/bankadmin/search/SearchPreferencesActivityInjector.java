/*
 * Static helper that writes a ViewModelProvider.Factory straight into SearchPreferencesActivity's
 * viewModelFactory field, replacing any earlier value.
 */
package com.lornelin.feature.home.discover.bankadmin.search;

import androidx.lifecycle.ViewModelProvider;

public final class SearchPreferencesActivityInjector {
    public static void injectViewModelFactory(SearchPreferencesActivity instance,
        ViewModelProvider.Factory result) {
      instance.viewModelFactory = result;
    }
}
