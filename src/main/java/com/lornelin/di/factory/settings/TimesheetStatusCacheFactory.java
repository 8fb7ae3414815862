/*
 * Adapts a TimesheetApi provider into TimesheetStatusCache instances. The provider is the
 * factory's only state.
 */
package com.lornelin.di.factory.settings;

import com.lornelin.timesheet.service.TimesheetApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TimesheetStatusCache from the TimesheetApi. A new cache is created on every get() call.
 */
public final class TimesheetStatusCacheFactory implements Factory<TimesheetStatusCache> {
  private final Provider<TimesheetApi> timesheetApiProvider;

  public TimesheetStatusCacheFactory(Provider<TimesheetApi> timesheetApiProvider) {
    this.timesheetApiProvider = timesheetApiProvider;
  }

  /**
   * Each call passes a freshly resolved TimesheetApi to a new cache. Whether two caches see the
   * same api depends on timesheetApiProvider.
   */
  @Override
  public TimesheetStatusCache get() {  return new TimesheetStatusCache(timesheetApiProvider.get());
  }

  public static TimesheetStatusCacheFactory create(Provider<TimesheetApi> timesheetApiProvider) {
    return new TimesheetStatusCacheFactory(timesheetApiProvider);
  }
}
