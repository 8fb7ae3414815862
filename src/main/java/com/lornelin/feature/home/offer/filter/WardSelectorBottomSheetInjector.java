/*
 * Assigns a generic ViewModelProvider.Factory to a WardSelectorBottomSheet's field, overwriting
 * whatever was there.
 */
package com.lornelin.feature.home.offer.filter;

import androidx.lifecycle.ViewModelProvider;

public final class WardSelectorBottomSheetInjector {

    public static void injectViewModelFactory(WardSelectorBottomSheet fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
