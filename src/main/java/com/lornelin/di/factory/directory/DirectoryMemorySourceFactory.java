/*
 * Supplies DirectoryRepository.MemorySource, which has no dependencies, so create always returns
 * one shared factory instance.
 */
package com.lornelin.di.factory.directory;

import dagger.internal.Factory;

public final class DirectoryMemorySourceFactory implements Factory<DirectoryRepository.MemorySource> {
  private static final DirectoryMemorySourceFactory INSTANCE = new DirectoryMemorySourceFactory();

  /**
   * A new memory source is built on every call; only the factory itself is shared.
   */
  @Override
  public DirectoryRepository.MemorySource get() {  return new DirectoryRepository.MemorySource();
  }

  public static DirectoryMemorySourceFactory create() {
    return INSTANCE;
  }
}
