/*
 * Assigns a ViewModelProvider.Factory straight into a ShiftListFilterActivity's field, with no
 * null check on either argument.
 */
package com.lornelin.feature.home.shift.list.filter;

import androidx.lifecycle.ViewModelProvider;

public final class ShiftListFilterActivityInjector {

    public static void injectViewModelFactory(ShiftListFilterActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
