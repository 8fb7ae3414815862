/*
 * Binds ChatRepository to the ChatRepositoryImpl drawn from its provider, so requests for the
 * interface receive that same object. Each provision also passes the instance through
 * ProvidersKt.providePnChat first.
 */
package com.lornelin.di.providers;

import com.lornelin.data.repository.ChatRepository;
import com.lornelin.data.repository.ChatRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiGuardFactory implements Factory<ChatRepository> {
  private final Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

  public ApiGuardFactory(Provider<ChatRepositoryImpl> chatRepositoryImplProvider) {
    this.chatRepositoryImplProvider = chatRepositoryImplProvider;
  }

  public static ApiGuardFactory create(Provider<ChatRepositoryImpl> chatRepositoryImplProvider) {
    return new ApiGuardFactory(chatRepositoryImplProvider);
  }

  public static ChatRepository provideApiGuard(ChatRepositoryImpl chatRepositoryImpl) {
    // The provided instance is the implementation itself; the module call's result is not used.
    ProvidersKt.providePnChat(chatRepositoryImpl);
    // The check is on the argument itself, so a null implementation is first handed to
    // providePnChat and only then rejected with NullPointerException.
    return (ChatRepository)Preconditions.checkNotNull(chatRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatRepository get() {
    return provideApiGuard(this.chatRepositoryImplProvider.get());
  }
}
