/*
 * Supplies ContractorSession instances to Dagger. On each get call it pulls a UserApi,
 * UserPreferences and AnalyticsEventBus from the three stored providers and passes them to the
 * constructor in that order. No instance is cached here, so whether sessions are shared depends on
 * how the providers themselves are scoped.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.contractor.profile.UserApi;
import com.lornelin.locale.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContractorSessionFactory implements Factory<ContractorSession> {
  private final Provider<UserApi> presenterApiProvider;

  private final Provider<UserPreferences> presenterRouterProvider;

  private final Provider<AnalyticsEventBus> presenterConfigProvider;

  public ContractorSessionFactory(
      Provider<UserApi> presenterApiProvider,
      Provider<UserPreferences> presenterRouterProvider,
      Provider<AnalyticsEventBus> presenterConfigProvider) {
    this.presenterApiProvider = presenterApiProvider;
    this.presenterRouterProvider = presenterRouterProvider;
    this.presenterConfigProvider = presenterConfigProvider;
  }

  /**
   * Argument order must match the ContractorSession constructor: api, then preferences, then
   * analytics bus.
   */
  @Override
  public ContractorSession get() {  return new ContractorSession(presenterApiProvider.get(), presenterRouterProvider.get(), presenterConfigProvider.get());
  }

  public static ContractorSessionFactory create(
      Provider<UserApi> presenterApiProvider,
      Provider<UserPreferences> presenterRouterProvider,
      Provider<AnalyticsEventBus> presenterConfigProvider) {
    return new ContractorSessionFactory(presenterApiProvider, presenterRouterProvider, presenterConfigProvider);
  }
}
