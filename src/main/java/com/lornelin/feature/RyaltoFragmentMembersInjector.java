/*
 * Writes the given DispatchingAndroidInjector into a RyaltoFragment's childFragmentInjector field,
 * overwriting any value already stored there.
 */
package com.lornelin.feature;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class RyaltoFragmentMembersInjector {
  public static void injectDispatchingAndroidInjector(RyaltoFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.childFragmentInjector = dispatchingAndroidInjector;
  }
}
