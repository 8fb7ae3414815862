/*
 * Static setters that place supplied dependencies into a NhspTimesheetListFragment:
 * injectPresenter stores an AnalyticsTracker in its router field, and injectViewModelFactory
 * stores the ViewModelProvider.Factory.
 */
package com.lornelin.feature.home.offer.timesheet;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TimesheetListFragmentInjector {
	public static void injectPresenter(NhspTimesheetListFragment instance, AnalyticsTracker router) {
		instance.router = router;
	}

	public static void injectViewModelFactory(
			NhspTimesheetListFragment instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
