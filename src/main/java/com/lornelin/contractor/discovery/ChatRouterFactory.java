package com.lornelin.contractor.discovery;

import com.lornelin.locale.UserPreferences;
import f.a.c_2;
import i.a.a;

/**
 * Builds a CurrentUserRouter from a BankAdminSession, a ContractorSession and UserPreferences.
 */
public final class ChatRouterFactory implements c_2<CurrentUserRouter> {
  private final a<BankAdminSession> routerChatProvider;

  private final a<ContractorSession> routerPresenterProvider;

  private final a<UserPreferences> routerConfigProvider;

  public ChatRouterFactory(
      a<BankAdminSession> routerChatProvider,
      a<ContractorSession> routerPresenterProvider,
      a<UserPreferences> routerConfigProvider) {
    this.routerChatProvider = routerChatProvider;
    this.routerPresenterProvider = routerPresenterProvider;
    this.routerConfigProvider = routerConfigProvider;
  }

  /**
   * get() is called on all three dependencies every time, and the router returned is always a new
   * instance.
   */
  @Override
  public CurrentUserRouter get() {  return new CurrentUserRouter(routerChatProvider.get(), routerPresenterProvider.get(), routerConfigProvider.get());
  }

  public static ChatRouterFactory create(
      a<BankAdminSession> routerChatProvider,
      a<ContractorSession> routerPresenterProvider,
      a<UserPreferences> routerConfigProvider) {
    return new ChatRouterFactory(routerChatProvider, routerPresenterProvider, routerConfigProvider);
  }
}
