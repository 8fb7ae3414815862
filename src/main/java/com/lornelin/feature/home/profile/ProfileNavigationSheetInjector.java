/*
 * Dagger AndroidInjector type for ProfileNavigationBottomSheet, adding no members of its own.
 */
package com.lornelin.feature.home.profile;

import com.lornelin.feature.shared.profile.navigation.ProfileNavigationBottomSheet;

import dagger.android.AndroidInjector;

public interface ProfileNavigationSheetInjector extends AndroidInjector<ProfileNavigationBottomSheet> {
}
