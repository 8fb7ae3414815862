/*
 * Wires the discovery repository for Dagger, pairing the network API with an in-memory source on
 * every get call. When DiscoverMemorySourceFactory backs the second provider and nothing scopes
 * it, each repository receives its own fresh memory source, so cached discovery data is not shared
 * between repositories.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.data.api.phonebook.DiscoveryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a DiscoverRepository from the DiscoveryApi and a DiscoverMemorySource.
 */
public final class DiscoverRepositoryFactory implements Factory<DiscoverRepository> {
  private final Provider<DiscoveryApi> stateApiProvider;

  /**
   * Yields the DiscoverMemorySource, which becomes the repository's second constructor argument.
   */
  private final Provider<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider;

  public DiscoverRepositoryFactory(
      Provider<DiscoveryApi> stateApiProvider,
      Provider<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider) {
    this.stateApiProvider = stateApiProvider;
    this.stateOptionsProvider = stateOptionsProvider;
  }

  @Override
  public DiscoverRepository get() {  return new DiscoverRepository(stateApiProvider.get(), stateOptionsProvider.get());
  }

  public static DiscoverRepositoryFactory create(
      Provider<DiscoveryApi> stateApiProvider,
      Provider<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider) {
    return new DiscoverRepositoryFactory(stateApiProvider, stateOptionsProvider);
  }
}
