/*
 * Hands out a fresh ShiftMemorySource on each get; because the factory has no fields, create
 * returns one shared static INSTANCE.
 */
package com.lornelin.data.repository;

import dagger.internal.Factory;

public final class ShiftMemorySourceFactory implements Factory<ShiftRepository.ShiftMemorySource> {
  private static final ShiftMemorySourceFactory INSTANCE = new ShiftMemorySourceFactory();

  public static ShiftMemorySourceFactory create() {
    return INSTANCE;
  }

  @Override
  public ShiftRepository.ShiftMemorySource get() {
    return new ShiftRepository.ShiftMemorySource();
  }
}
