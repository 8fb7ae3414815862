/*
 * Builds DirectoryRepository for Dagger by pairing the DirectoryApi with a
 * DirectoryRepository.MemorySource on each get call. If DirectoryMemorySourceFactory backs the
 * second provider and nothing scopes it, every repository gets a separate memory source, API first
 * and memory second.
 */
package com.lornelin.di.factory.directory;

import com.lornelin.core.networking.feature.home.directory.DirectoryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryRepositoryFactory implements Factory<DirectoryRepository> {
  private final Provider<DirectoryApi> directoryProvider;

  /**
   * Supplies the MemorySource that is passed second to the repository constructor.
   */
  private final Provider<DirectoryRepository.MemorySource> filterProvider;

  public DirectoryRepositoryFactory(
      Provider<DirectoryApi> directoryProvider,
      Provider<DirectoryRepository.MemorySource> filterProvider) {
    this.directoryProvider = directoryProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public DirectoryRepository get() {  return new DirectoryRepository(directoryProvider.get(), filterProvider.get());
  }

  public static DirectoryRepositoryFactory create(
      Provider<DirectoryApi> directoryProvider,
      Provider<DirectoryRepository.MemorySource> filterProvider) {
    return new DirectoryRepositoryFactory(directoryProvider, filterProvider);
  }
}
