/*
 * AndroidInjector typed to ShiftListFilterActivity, declaring nothing beyond the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.shift.list.filter.ShiftListFilterActivity;

import dagger.android.AndroidInjector;

public interface ShiftListFilterActivitySubcomponent extends AndroidInjector<ShiftListFilterActivity> {
}
