package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TimesheetRepository from the TimesheetApi. Every get() call constructs a new
 * repository.
 */
public final class SettingsFactory implements Factory<TimesheetRepository> {
  private final Provider<TimesheetApi> timesheetApiProvider;

  public SettingsFactory(Provider<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  @Override
  public TimesheetRepository get() {  return new TimesheetRepository(timesheetApiProvider.get());
  }

  public static SettingsFactory create(Provider<TimesheetApi> timesheetApiProvider) {
    return new SettingsFactory(timesheetApiProvider);
  }
}
