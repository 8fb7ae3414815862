package com.lornelin.data.repository;

import dagger.internal.Factory;

public final class ShiftChatOptionsFactory implements Factory<ShiftRepository.ShiftMemorySource> {
  /**
   * Holds no state, so one shared factory serves every caller.
   */
  private static final ShiftChatOptionsFactory INSTANCE = new ShiftChatOptionsFactory();

  public static ShiftChatOptionsFactory create() {
    return INSTANCE;
  }

  @Override
  public ShiftRepository.ShiftMemorySource get() {
    return new ShiftRepository.ShiftMemorySource();
  }
}
