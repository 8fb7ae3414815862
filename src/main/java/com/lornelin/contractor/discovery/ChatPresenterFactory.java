package com.lornelin.contractor.discovery;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.contractor.profile.UserApi;
import com.lornelin.locale.UserPreferences;
import f.a.c_2;
import i.a.a;

/**
 * Builds a ContractorSession from the UserApi, UserPreferences and the AnalyticsEventBus.
 */
public final class ChatPresenterFactory implements c_2<ContractorSession> {
  private final a<UserApi> presenterApiProvider;

  private final a<UserPreferences> presenterRouterProvider;

  private final a<AnalyticsEventBus> presenterConfigProvider;

  /**
   * presenterRouterProvider supplies UserPreferences and presenterConfigProvider supplies the
   * event bus. The constructor order is API, preferences, event bus.
   */
  public ChatPresenterFactory(
      a<UserApi> presenterApiProvider,
      a<UserPreferences> presenterRouterProvider,
      a<AnalyticsEventBus> presenterConfigProvider) {
    this.presenterApiProvider = presenterApiProvider;
    this.presenterRouterProvider = presenterRouterProvider;
    this.presenterConfigProvider = presenterConfigProvider;
  }

  /**
   * Every get() call creates a new session.
   */
  @Override
  public ContractorSession get() {  return new ContractorSession(presenterApiProvider.get(), presenterRouterProvider.get(), presenterConfigProvider.get());
  }

  public static ChatPresenterFactory create(
      a<UserApi> presenterApiProvider,
      a<UserPreferences> presenterRouterProvider,
      a<AnalyticsEventBus> presenterConfigProvider) {
    return new ChatPresenterFactory(presenterApiProvider, presenterRouterProvider, presenterConfigProvider);
  }
}
