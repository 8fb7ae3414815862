/*
 * AndroidInjector typed to ShiftDetailActivity, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;

import dagger.android.AndroidInjector;

public interface ShiftDetailActivitySubcomponent extends AndroidInjector<ShiftDetailActivity> {
}
