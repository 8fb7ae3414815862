/*
 * Static helper that writes a ViewModelProvider.Factory straight into FavoritesActivity's
 * viewModelFactory field, replacing any earlier value.
 */
package com.lornelin.feature.home.discover.bankadmin.favorites;

import androidx.lifecycle.ViewModelProvider;

public final class FavoritesActivityInjector {
    public static void injectViewModelFactory(FavoritesActivity instance,
        ViewModelProvider.Factory result) {
      instance.viewModelFactory = result;
    }
}
