/*
 * Sets a UserPreferences object on a BandOrGradeViewModel after it is built.
 * BandOrGradeViewModelFactory.get calls this right after create.
 */
package com.lornelin.feature.shared.selector.bandorgrade;

import com.lornelin.locale.UserPreferences;

public final class BandOrGradeMembersInjector {
    public static void injectDataSource(BandOrGradeViewModel instance,
                                        UserPreferences userPreferences) {
        instance.sharedPreferencesManager = userPreferences;
    }
}
