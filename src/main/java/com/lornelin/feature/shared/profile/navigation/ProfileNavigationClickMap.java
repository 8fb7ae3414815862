package com.lornelin.feature.shared.profile.navigation;

/**
 * Ordinal-to-case lookup used by switches over {@link ProfileViewModel.ViewEvent}.
 */
public final class ProfileNavigationClickMap {
    /**
     * One slot per ViewEvent ordinal. The five clicks below get cases 1 to 5, and a constant
     * not listed here stays 0.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent = new int[ProfileViewModel.ViewEvent.values().length];

    static {
        // Slots are found through ordinal() at class load, so the table still matches if
        // NavigationClick constants are reordered.
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent[ProfileViewModel.ViewEvent.PROFILE_CLICKED.ordinal()] = 1;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent[ProfileViewModel.ViewEvent.SURVEY_CLICKED.ordinal()] = 2;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent[ProfileViewModel.ViewEvent.NOTIFICATIONS_CLICKED.ordinal()] = 3;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent[ProfileViewModel.ViewEvent.SUPPORT_CLICKED.ordinal()] = 4;
        $SwitchMap$com$lornelin$feature$shared$profile$navigation$ProfileViewModel$ViewEvent[ProfileViewModel.ViewEvent.SETTINGS_CLICKED.ordinal()] = 5;
    }
}
