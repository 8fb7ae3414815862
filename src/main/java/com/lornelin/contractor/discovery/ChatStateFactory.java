package com.lornelin.contractor.discovery;

import com.lornelin.app.network.api.service.phonebook.PhonebookApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a DiscoverRepository from the PhonebookApi and a DiscoverMemorySource.
 */
public final class ChatStateFactory implements c_2<DiscoverRepository> {
  private final a<PhonebookApi> stateApiProvider;

  private final a<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider;

  public ChatStateFactory(
      a<PhonebookApi> stateApiProvider,
      a<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider) {
    this.stateApiProvider = stateApiProvider;
    this.stateOptionsProvider = stateOptionsProvider;
  }

  /**
   * The API goes first and the memory source second. A new repository is made for each call.
   */
  @Override
  public DiscoverRepository get() {  return new DiscoverRepository(stateApiProvider.get(), stateOptionsProvider.get());
  }

  public static ChatStateFactory create(
      a<PhonebookApi> stateApiProvider,
      a<DiscoverRepository.DiscoverMemorySource> stateOptionsProvider) {
    return new ChatStateFactory(stateApiProvider, stateOptionsProvider);
  }
}
