/*
 * AndroidInjector typed to NhspLoginFragment, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.offer.nhsp.NhspLoginFragment;

import dagger.android.AndroidInjector;

public interface NhspLoginFragmentSubcomponent extends AndroidInjector<NhspLoginFragment> {
}
