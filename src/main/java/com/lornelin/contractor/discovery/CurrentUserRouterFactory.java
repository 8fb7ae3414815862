/*
 * Builds a CurrentUserRouter from a BankAdminSession, a ContractorSession and UserPreferences,
 * each drawn from its provider when get is called. If the first two providers are this package's
 * unscoped session factories, one get call here builds both sessions anew, and each session draws
 * its own UserApi and AnalyticsEventBus.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.locale.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentUserRouterFactory implements Factory<CurrentUserRouter> {
  private final Provider<BankAdminSession> routerChatProvider;

  private final Provider<ContractorSession> routerPresenterProvider;

  private final Provider<UserPreferences> routerConfigProvider;

  public CurrentUserRouterFactory(
      Provider<BankAdminSession> routerChatProvider,
      Provider<ContractorSession> routerPresenterProvider,
      Provider<UserPreferences> routerConfigProvider) {
    this.routerChatProvider = routerChatProvider;
    this.routerPresenterProvider = routerPresenterProvider;
    this.routerConfigProvider = routerConfigProvider;
  }

  /**
   * Java evaluates arguments left to right, so the bank admin session is obtained before the
   * contractor session.
   */
  @Override
  public CurrentUserRouter get() {  return new CurrentUserRouter(routerChatProvider.get(), routerPresenterProvider.get(), routerConfigProvider.get());
  }

  public static CurrentUserRouterFactory create(
      Provider<BankAdminSession> routerChatProvider,
      Provider<ContractorSession> routerPresenterProvider,
      Provider<UserPreferences> routerConfigProvider) {
    return new CurrentUserRouterFactory(routerChatProvider, routerPresenterProvider, routerConfigProvider);
  }
}
