package com.lornelin.contractor.discovery;

import com.lornelin.data.api.services.NurseFavoriteApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a FavoriteRepository from a FavoriteMemorySource and the NurseFavoriteApi.
 */
public final class ChatMessagesFactory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider;

  private final Provider<NurseFavoriteApi> messagesRepoProvider;

  public ChatMessagesFactory(
      Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      Provider<NurseFavoriteApi> messagesRepoProvider) {
    this.messagesStateProvider = messagesStateProvider;
    this.messagesRepoProvider = messagesRepoProvider;
  }

  /**
   * The memory source comes first and the API second, in the order the constructor takes them.
   * Each call yields a new repository.
   */
  @Override
  public FavoriteRepository get() {  return new FavoriteRepository(messagesStateProvider.get(), messagesRepoProvider.get());
  }

  public static ChatMessagesFactory create(
      Provider<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      Provider<NurseFavoriteApi> messagesRepoProvider) {
    return new ChatMessagesFactory(messagesStateProvider, messagesRepoProvider);
  }
}
