/*
 * Produces a ChatServiceHolder around a ModifyParticipantsService, asking the provider for that
 * service only when get runs, so each get returns a new holder.
 */
package com.lornelin.data.repository;

import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatSessionFactory implements Factory<ChatServiceHolder> {
  private final Provider<ModifyParticipantsService> chatSource;

  public ChatSessionFactory(Provider<ModifyParticipantsService> serviceProvider) {
    chatSource = serviceProvider;
  }

  public static ChatSessionFactory create(Provider<ModifyParticipantsService> serviceProvider) {
    return new ChatSessionFactory(serviceProvider);
  }

  @Override
  public ChatServiceHolder get() {
    // Repeated get calls construct separate holders; nothing is cached here.
    return new ChatServiceHolder(chatSource.get());
  }
}
