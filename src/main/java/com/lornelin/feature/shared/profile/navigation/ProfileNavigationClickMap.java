package com.lornelin.feature.shared.profile.navigation;

/**
 * Ordinal-to-case lookup used by switches over {@link ProfileNavigationViewModel.NavigationClick}.
 */
public final class ProfileNavigationClickMap {
    /**
     * One slot per NavigationClick ordinal. The five clicks below get cases 1 to 5, and a constant
     * not listed here stays 0.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick = new int[ProfileNavigationViewModel.NavigationClick.values().length];

    static {
        // Slots are found through ordinal() at class load, so the table still matches if
        // NavigationClick constants are reordered.
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick[ProfileNavigationViewModel.NavigationClick.PROFILE_CLICKED.ordinal()] = 1;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick[ProfileNavigationViewModel.NavigationClick.SURVEY_CLICKED.ordinal()] = 2;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick[ProfileNavigationViewModel.NavigationClick.NOTIFICATIONS_CLICKED.ordinal()] = 3;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick[ProfileNavigationViewModel.NavigationClick.SUPPORT_CLICKED.ordinal()] = 4;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileNavigationViewModel$NavigationClick[ProfileNavigationViewModel.NavigationClick.SETTINGS_CLICKED.ordinal()] = 5;
    }
}
