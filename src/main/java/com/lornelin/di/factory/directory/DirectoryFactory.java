package com.lornelin.di.factory.directory;

import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a DirectoryRepository from the DirectoryApi and a MemorySource, in that order.
 */
public final class DirectoryFactory implements c_2<DirectoryRepository> {
  private final a<DirectoryApi> directoryProvider;

  private final a<DirectoryRepository.MemorySource> filterProvider;

  public DirectoryFactory(
      a<DirectoryApi> directoryProvider,
      a<DirectoryRepository.MemorySource> filterProvider) {
    this.directoryProvider = directoryProvider;
    this.filterProvider = filterProvider;
  }

  /**
   * Both dependencies are fetched on each call, so every get() returns a new repository.
   */
  @Override
  public DirectoryRepository get() {  return new DirectoryRepository(directoryProvider.get(), filterProvider.get());
  }

  public static DirectoryFactory create(
      a<DirectoryApi> directoryProvider,
      a<DirectoryRepository.MemorySource> filterProvider) {
    return new DirectoryFactory(directoryProvider, filterProvider);
  }
}
