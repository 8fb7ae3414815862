package com.lornelin.di.factory.directory;

import dagger.internal.Factory;

/**
 * This class is stateless, so create() always hands back the same INSTANCE, while get() builds a
 * new MemorySource.
 */
public final class DirectoryFilterFactory implements Factory<DirectoryRepository.MemorySource> {
  private static final DirectoryFilterFactory INSTANCE = new DirectoryFilterFactory();

  @Override
  public DirectoryRepository.MemorySource get() {  return new DirectoryRepository.MemorySource();
  }

  public static DirectoryFilterFactory create() {
    return INSTANCE;
  }
}
