package com.lornelin.contractor.discovery;

import com.lornelin.data.api.services.NurseFavoriteApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a FavoriteRepository from a FavoriteMemorySource and the NurseFavoriteApi.
 */
public final class ChatMessagesFactory implements c_2<FavoriteRepository> {
  private final a<FavoriteRepository.FavoriteMemorySource> messagesStateProvider;

  private final a<NurseFavoriteApi> messagesRepoProvider;

  public ChatMessagesFactory(
      a<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      a<NurseFavoriteApi> messagesRepoProvider) {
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
      a<FavoriteRepository.FavoriteMemorySource> messagesStateProvider,
      a<NurseFavoriteApi> messagesRepoProvider) {
    return new ChatMessagesFactory(messagesStateProvider, messagesRepoProvider);
  }
}
