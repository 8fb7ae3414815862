/*
 * Builds a ChatRepositoryImpl from a key cache and a remote source. Both are pulled from their
 * providers only when get runs, not when the factory is built, so each get call yields a new
 * repository.
 */
package com.lornelin.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatManagerFactory implements Factory<ChatRepositoryImpl> {
  private final Provider<ChatRepositoryImpl.PnKeyCache> firstProvider;
  private final Provider<ChatRepositoryImpl.PubNubRemote> pubnubProvider;

  public ChatManagerFactory(Provider<ChatRepositoryImpl.PnKeyCache> keyCacheProvider, Provider<ChatRepositoryImpl.PubNubRemote> remoteProvider) {
    firstProvider = keyCacheProvider;
    pubnubProvider = remoteProvider;
  }

  public static ChatManagerFactory create(Provider<ChatRepositoryImpl.PnKeyCache> keyCacheProvider, Provider<ChatRepositoryImpl.PubNubRemote> remoteProvider) {
    return new ChatManagerFactory(keyCacheProvider, remoteProvider);
  }

  @Override
  public ChatRepositoryImpl get() {
    // Argument order matters: the cache comes first, then the remote.
    return new ChatRepositoryImpl(firstProvider.get(), pubnubProvider.get());
  }
}
