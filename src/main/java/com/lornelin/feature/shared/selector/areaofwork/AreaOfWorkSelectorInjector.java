/*
 * Sets the view-model factory field on an AreaOfWorkSelectorActivity with one direct assignment
 * and no checks.
 */
package com.lornelin.feature.shared.selector.areaofwork;

import androidx.lifecycle.ViewModelProvider;

public final class AreaOfWorkSelectorInjector {
    public static void injectViewModelFactory(AreaOfWorkSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
        argument.viewModelFactory = viewModelFactory;
    }
}
