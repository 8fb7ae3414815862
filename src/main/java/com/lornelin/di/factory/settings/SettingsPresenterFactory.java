package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a TimesheetStatusCache from the TimesheetApi. A new cache is created on every get() call.
 */
public final class SettingsPresenterFactory implements c_2<TimesheetStatusCache> {
  private final a<TimesheetApi> timesheetApiProvider;

  public SettingsPresenterFactory(a<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  @Override
  public TimesheetStatusCache get() {  return new TimesheetStatusCache(timesheetApiProvider.get());
  }

  public static SettingsPresenterFactory create(a<TimesheetApi> timesheetApiProvider) {
    return new SettingsPresenterFactory(timesheetApiProvider);
  }
}
