package com.lornelin.contractor.discovery;

import com.lornelin.contractor.profile.UserApi;
import f.a.c_2;
import i.a.a;

/**
 * Supplies a UserCache over the UserApi. Each get() call builds a new cache.
 */
public final class ChatHeaderFactory implements c_2<UserCache> {
  private final a<UserApi> userApiProvider;

  public ChatHeaderFactory(a<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserCache get() {  return new UserCache(userApiProvider.get());
  }

  public static ChatHeaderFactory create(a<UserApi> userApiProvider) {
    return new ChatHeaderFactory(userApiProvider);
  }
}
