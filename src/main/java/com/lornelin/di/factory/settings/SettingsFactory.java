package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a TimesheetRepository from the TimesheetApi. Every get() call constructs a new
 * repository.
 */
public final class SettingsFactory implements c_2<TimesheetRepository> {
  private final a<TimesheetApi> timesheetApiProvider;

  public SettingsFactory(a<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  @Override
  public TimesheetRepository get() {  return new TimesheetRepository(timesheetApiProvider.get());
  }

  public static SettingsFactory create(a<TimesheetApi> timesheetApiProvider) {
    return new SettingsFactory(timesheetApiProvider);
  }
}
