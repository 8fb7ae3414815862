/*
 * Injector contract for ShiftFilterResultActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.shift.list.ShiftFilterResultActivity;

import dagger.android.AndroidInjector;

public interface ShiftFilterResultActivitySubcomponent extends AndroidInjector<ShiftFilterResultActivity> {
}
