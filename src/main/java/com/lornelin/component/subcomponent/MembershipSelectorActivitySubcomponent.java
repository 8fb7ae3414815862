/*
 * Injector contract for MembershipSelectorActivity, declaring nothing beyond the inject method of
 * AndroidInjector.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.selector.membership.MembershipSelectorActivity;

import dagger.android.AndroidInjector;

public interface MembershipSelectorActivitySubcomponent extends AndroidInjector<MembershipSelectorActivity> {
}
