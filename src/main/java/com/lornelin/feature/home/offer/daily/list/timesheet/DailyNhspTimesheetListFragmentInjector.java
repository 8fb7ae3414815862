/*
 * Hands dependencies to a DailyNhspTimesheetListFragment by writing straight into its fields. Each
 * setter overwrites any earlier value and does no null check.
 */
package com.lornelin.feature.home.offer.daily.list.timesheet;

import com.lornelin.analytics.AnalyticsTracker;

public final class DailyNhspTimesheetListFragmentInjector {

    public static void injectViewModelFactory(DailyNhspTimesheetListFragment fragment, DailyNhspTimesheetListViewModelFactory factory) {
        fragment.dailyNhspTimesheetListViewModelFactoryBuilder = factory;
    }

    public static void injectSession(DailyNhspTimesheetListFragment fragment, AnalyticsTracker session) {
        fragment.tracker = session;
    }
}
