/*
 * Creates a new UserCache around a UserApi taken from the single stored provider each time get is
 * called. The static create method only forwards to the constructor, so both ways of building the
 * factory behave the same.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.contractor.profile.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserCacheFactory implements Factory<UserCache> {
  private final Provider<UserApi> userApiProvider;

  public UserCacheFactory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserCache get() {  return new UserCache(userApiProvider.get());
  }

  public static UserCacheFactory create(Provider<UserApi> userApiProvider) {
    return new UserCacheFactory(userApiProvider);
  }
}
