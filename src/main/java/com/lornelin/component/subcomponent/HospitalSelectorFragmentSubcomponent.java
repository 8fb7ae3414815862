/*
 * AndroidInjector typed to HospitalSelectorFragment; its inject method receives that class.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.authentication.sso.completeprofile.HospitalSelectorFragment;

import dagger.android.AndroidInjector;

public interface HospitalSelectorFragmentSubcomponent extends AndroidInjector<HospitalSelectorFragment> {
}
