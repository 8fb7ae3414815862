/*
 * Sets the view-model factory field on a BandOrGradeSelectorActivity with one direct assignment
 * and no checks.
 */
package com.lornelin.feature.shared.selector.bandorgrade;

import androidx.lifecycle.ViewModelProvider;

public final class BandOrGradeSelectorInjector {
    public static void injectViewModelFactory(BandOrGradeSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
        argument.viewModelFactory = viewModelFactory;
    }
}
