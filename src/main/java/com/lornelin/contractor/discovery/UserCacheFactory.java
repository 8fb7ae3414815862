package com.lornelin.contractor.discovery;

import com.lornelin.contractor.profile.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a UserCache over the UserApi. Each get() call builds a new cache.
 */
public final class ChatHeaderFactory implements Factory<UserCache> {
  private final Provider<UserApi> userApiProvider;

  public ChatHeaderFactory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserCache get() {  return new UserCache(userApiProvider.get());
  }

  public static ChatHeaderFactory create(Provider<UserApi> userApiProvider) {
    return new ChatHeaderFactory(userApiProvider);
  }
}
