/*
 * Turns a provider of the com.lornelin.discovery.service DiscoveryApi into UserFilterRepository
 * instances. The factory stores only the provider and holds no repository of its own.
 */
package com.lornelin.di.factory.search;

import com.lornelin.discovery.service.DiscoveryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a UserFilterRepository backed by the DiscoveryApi, creating a new one for each get()
 * call.
 */
public final class UserFilterRepositoryFactory implements Factory<UserFilterRepository> {
  private final Provider<DiscoveryApi> discoveryApiProvider;

  public UserFilterRepositoryFactory(Provider<DiscoveryApi> discoveryApiProvider) {
    this.discoveryApiProvider = discoveryApiProvider;
  }

  /**
   * The repository receives whatever discoveryApiProvider returns at call time. Whether
   * repositories share one api therefore depends on how that provider is bound.
   */
  @Override
  public UserFilterRepository get() {  return new UserFilterRepository(discoveryApiProvider.get());
  }

  public static UserFilterRepositoryFactory create(Provider<DiscoveryApi> discoveryApiProvider) {
    return new UserFilterRepositoryFactory(discoveryApiProvider);
  }
}
