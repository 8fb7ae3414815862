/*
 * Adapts a TimesheetApi provider into TimesheetRepository instances for injection. The factory
 * keeps no state beyond the provider it was given.
 */
package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TimesheetRepository from the TimesheetApi. Every get() call constructs a new
 * repository.
 */
public final class TimesheetRepositoryFactory implements Factory<TimesheetRepository> {
  private final Provider<TimesheetApi> timesheetApiProvider;

  public TimesheetRepositoryFactory(Provider<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  /**
   * The TimesheetApi is fetched on each call, so any sharing of the api between repositories comes
   * from how timesheetApiProvider is bound.
   */
  @Override
  public TimesheetRepository get() {  return new TimesheetRepository(timesheetApiProvider.get());
  }

  public static TimesheetRepositoryFactory create(Provider<TimesheetApi> timesheetApiProvider) {
    return new TimesheetRepositoryFactory(timesheetApiProvider);
  }
}
