/*
 * Assembles a ShiftRepository from three dependencies: an in-memory ShiftMemorySource, a ShiftApi
 * and an OfferApi. The providers are only stored at construction; each get call pulls one value
 * from every provider and builds a new repository.
 */
package com.lornelin.data.repository;

import com.lornelin.core.networking.feature.home.shift.ShiftApi;
import com.lornelin.offer.OfferApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShiftChatFactory implements Factory<ShiftRepository> {
  private final Provider<ShiftRepository.ShiftMemorySource> memoryProvider;
  private final Provider<ShiftApi> shiftProvider;
  /**
   * Supplies the OfferApi passed as the repository's third constructor argument.
   */
  private final Provider<OfferApi> chatProvider;

  public ShiftChatFactory(Provider<ShiftRepository.ShiftMemorySource> memorySourceProvider, Provider<ShiftApi> shiftApiProvider, Provider<OfferApi> offerApiProvider) {
    memoryProvider = memorySourceProvider;
    shiftProvider = shiftApiProvider;
    chatProvider = offerApiProvider;
  }

  public static ShiftChatFactory create(Provider<ShiftRepository.ShiftMemorySource> memorySourceProvider, Provider<ShiftApi> shiftApiProvider, Provider<OfferApi> offerApiProvider) {
    return new ShiftChatFactory(memorySourceProvider, shiftApiProvider, offerApiProvider);
  }

  @Override
  public ShiftRepository get() {
    // Argument order must match the constructor: memory source, then shift API, then offer API.
    return new ShiftRepository(memoryProvider.get(), shiftProvider.get(), chatProvider.get());
  }
}
