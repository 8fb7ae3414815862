/*
 * Supplies BankAdminSession instances to Dagger. The two providers are stored as given and queried
 * again on every get call, so each result is a new session built from whatever UserApi and
 * AnalyticsEventBus those providers return at that moment.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.contractor.profile.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BankAdminSessionFactory implements Factory<BankAdminSession> {
  private final Provider<UserApi> chatApiProvider;

  /**
   * Supplies the AnalyticsEventBus, which is the session's second constructor argument.
   */
  private final Provider<AnalyticsEventBus> chatConfigProvider;

  public BankAdminSessionFactory(Provider<UserApi> chatApiProvider, Provider<AnalyticsEventBus> chatConfigProvider) {
    this.chatApiProvider = chatApiProvider;
    this.chatConfigProvider = chatConfigProvider;
  }

  @Override
  public BankAdminSession get() {  return new BankAdminSession(chatApiProvider.get(), chatConfigProvider.get());
  }

  public static BankAdminSessionFactory create(
      Provider<UserApi> chatApiProvider,
      Provider<AnalyticsEventBus> chatConfigProvider) {
    return new BankAdminSessionFactory(chatApiProvider, chatConfigProvider);
  }
}
