/*
 * Sets two independent dependencies on a ShiftDetailActivity by direct field writes.
 * setDeepLinkManager stores the DeepLinkManager and setViewModelFactory stores the
 * ViewModelProvider.Factory, and the calls can run in either order.
 */
package com.lornelin.feature.home.shift.detail;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.util.managers.DeepLinkManager;

public final class ShiftDetailActivityInjector {
  public static void setDeepLinkManager(ShiftDetailActivity instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void setViewModelFactory(ShiftDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
