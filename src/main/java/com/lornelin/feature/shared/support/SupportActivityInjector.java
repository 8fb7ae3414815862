/*
 * Sets the SupportViewModelFactory field on a SupportActivity with one direct assignment and no
 * checks.
 */
package com.lornelin.feature.shared.support;

public final class SupportActivityInjector {
  public static void injectViewModelFactory(SupportActivity instance,
      SupportViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
