/*
 * AndroidInjector typed to LandingActivity, adding no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.onboarding.LandingActivity;

import dagger.android.AndroidInjector;

public interface LandingActivitySubcomponent extends AndroidInjector<LandingActivity> {
}
