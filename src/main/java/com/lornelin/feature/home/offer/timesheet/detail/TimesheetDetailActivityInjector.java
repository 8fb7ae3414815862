/*
 * Stores the supplied TimesheetDetailFactory in an NhspTimesheetDetailActivity's
 * viewModelFactoryBuilder field, overwriting any earlier value.
 */
package com.lornelin.feature.home.offer.timesheet.detail;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TimesheetDetailActivityInjector {
	public static void injectFactory(
			NhspTimesheetDetailActivity instance,
			TimesheetDetailFactory viewModelFactoryBuilder) {
		instance.viewModelFactoryBuilder = viewModelFactoryBuilder;
	}
}
