/*
 * Stores the factory provider in the given ShiftSelectionActivity's field, unchecked.
 */
package com.lornelin.feature.home.offer.create;

public final class ShiftSelectionActivityInjector {
  public static void injectFactories(ShiftSelectionActivity instance,
      ShiftSelectionFactoryProvider factories) {
    instance.viewModelFactoryBuilder = factories;
  }
}
