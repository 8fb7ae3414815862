package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TimesheetStatusCache from the TimesheetApi. A new cache is created on every get() call.
 */
public final class SettingsPresenterFactory implements Factory<TimesheetStatusCache> {
  private final Provider<TimesheetApi> timesheetApiProvider;

  public SettingsPresenterFactory(Provider<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  @Override
  public TimesheetStatusCache get() {  return new TimesheetStatusCache(timesheetApiProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<TimesheetApi> timesheetApiProvider) {
    return new SettingsPresenterFactory(timesheetApiProvider);
  }
}
