/*
 * Places the supplied TimesheetQueryFactory in an NhspTimesheetQueryActivity's
 * viewModelFactoryBuilder field, replacing any value already set.
 */
package com.lornelin.feature.home.offer.timesheet.query;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TimesheetQueryActivityInjector {
	public static void injectFactory(NhspTimesheetQueryActivity instance,
			TimesheetQueryFactory viewModelBuilder) {
		instance.viewModelFactoryBuilder = viewModelBuilder;
	}
}
