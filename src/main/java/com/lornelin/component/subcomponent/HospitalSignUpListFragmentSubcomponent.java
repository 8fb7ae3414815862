/*
 * AndroidInjector typed to HospitalSignUpListFragment, declaring nothing beyond the inherited
 * inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.authentication.signup.contractor.list.HospitalSignUpListFragment;

import dagger.android.AndroidInjector;

public interface HospitalSignUpListFragmentSubcomponent extends AndroidInjector<HospitalSignUpListFragment> {
}
