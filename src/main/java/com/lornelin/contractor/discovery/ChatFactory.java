package com.lornelin.contractor.discovery;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.contractor.profile.UserApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a BankAdminSession from the UserApi and the AnalyticsEventBus. Despite its name,
 * chatConfigProvider supplies the event bus.
 */
public final class ChatFactory implements c_2<BankAdminSession> {
  private final a<UserApi> chatApiProvider;

  private final a<AnalyticsEventBus> chatConfigProvider;

  public ChatFactory(a<UserApi> chatApiProvider, a<AnalyticsEventBus> chatConfigProvider) {
    this.chatApiProvider = chatApiProvider;
    this.chatConfigProvider = chatConfigProvider;
  }

  /**
   * A new session is created on each call.
   */
  @Override
  public BankAdminSession get() {  return new BankAdminSession(chatApiProvider.get(), chatConfigProvider.get());
  }

  public static ChatFactory create(
      a<UserApi> chatApiProvider,
      a<AnalyticsEventBus> chatConfigProvider) {
    return new ChatFactory(chatApiProvider, chatConfigProvider);
  }
}
