/*
 * Writes a UserFilterFactoryProvider and an EventBus into a UserFilterBottomSheet's fields. Each
 * static method sets one field, and neither checks for null.
 */
package com.lornelin.feature.shared.filter.user;

import com.lornelin.component.EventBus;

public final class UserFilterBottomSheetInjector {
  public static void injectViewModelFactory(UserFilterBottomSheet instance,
                                            UserFilterFactoryProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectComponent(UserFilterBottomSheet instance,
                                     EventBus eventBus) {
    instance.bus = eventBus;
  }
}
