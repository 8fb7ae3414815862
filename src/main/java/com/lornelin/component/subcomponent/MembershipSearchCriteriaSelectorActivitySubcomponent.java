/*
 * AndroidInjector typed to MembershipSearchCriteriaSelectorActivity, so inject accepts that
 * activity and declares nothing more.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.search.user.selector.membership.MembershipSearchCriteriaSelectorActivity;

import dagger.android.AndroidInjector;

public interface MembershipSearchCriteriaSelectorActivitySubcomponent extends AndroidInjector<MembershipSearchCriteriaSelectorActivity> {
}
