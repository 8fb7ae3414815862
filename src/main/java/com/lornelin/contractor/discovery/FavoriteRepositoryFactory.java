/*
 * Builds FavoriteRepository for Dagger from a FavoriteMemorySource and a NurseFavoriteApi on every
 * get call. Unlike the discover and directory repository factories, this one passes the memory
 * source first and the API second. The argument order here must follow FavoriteRepository's
 * constructor, not the pattern of the neighbouring factories.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.data.api.services.NurseFavoriteApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  /**
   * Supplies the memory source, which is passed first to the repository.
   */
  private final Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider;

  private final Provider<NurseFavoriteApi> messagesRepoProvider;

  public FavoriteRepositoryFactory(
      Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      Provider<NurseFavoriteApi> messagesRepoProvider) {
    this.messagesStateProvider = messagesStateProvider;
    this.messagesRepoProvider = messagesRepoProvider;
  }

  @Override
  public FavoriteRepository get() {  return new FavoriteRepository(messagesStateProvider.get(), messagesRepoProvider.get());
  }

  public static FavoriteRepositoryFactory create(
      Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      Provider<NurseFavoriteApi> messagesRepoProvider) {
    return new FavoriteRepositoryFactory(messagesStateProvider, messagesRepoProvider);
  }
}
