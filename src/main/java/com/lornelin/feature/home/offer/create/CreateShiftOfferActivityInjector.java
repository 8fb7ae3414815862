/*
 * Stores the factory provider in the given CreateShiftOfferActivity's field, unchecked.
 */
package com.lornelin.feature.home.offer.create;

public final class CreateShiftOfferActivityInjector {
  public static void injectFactories(CreateShiftOfferActivity instance, CreateShiftOfferFactoryProvider factories) {
    instance.viewModelFactoryBuilder = factories;
  }
}
