/*
 * Assigns a ViewModelProvider.Factory directly to a ProfileNavigationBottomSheet's field, so it
 * must run before the sheet reads that field.
 */
package com.lornelin.feature.shared.profile.navigation;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileNavigationBottomSheetInjector {
    public static void injectViewModelFactory(ProfileNavigationBottomSheet instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
