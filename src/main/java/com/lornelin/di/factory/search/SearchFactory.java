package com.lornelin.di.factory.search;

import com.lornelin.app.network.api.discovery.DiscoveryApi;
import f.a.c_2;
import i.a.a;

/**
 * Supplies a UserFilterRepository backed by the DiscoveryApi, creating a new one for each get()
 * call.
 */
public final class SearchFactory implements c_2<UserFilterRepository> {
  private final a<DiscoveryApi> discoveryApiProvider;

  public SearchFactory(a<DiscoveryApi> discoveryApiProvider) {
    this.discoveryApiProvider = discoveryApiProvider;
  }

  @Override
  public UserFilterRepository get() {  return new UserFilterRepository(discoveryApiProvider.get());
  }

  public static SearchFactory create(a<DiscoveryApi> discoveryApiProvider) {
    return new SearchFactory(discoveryApiProvider);
  }
}
