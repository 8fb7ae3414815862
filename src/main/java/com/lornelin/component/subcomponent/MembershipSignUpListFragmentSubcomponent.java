/*
 * AndroidInjector typed to MembershipSignUpListFragment; the inherited inject method is all it
 * carries.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.authentication.signup.contractor.list.MembershipSignUpListFragment;

import dagger.android.AndroidInjector;

public interface MembershipSignUpListFragmentSubcomponent extends AndroidInjector<MembershipSignUpListFragment> {
}
