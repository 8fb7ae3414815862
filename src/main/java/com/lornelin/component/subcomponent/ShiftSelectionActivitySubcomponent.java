/*
 * Injector contract for ShiftSelectionActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.offer.create.ShiftSelectionActivity;

import dagger.android.AndroidInjector;

public interface ShiftSelectionActivitySubcomponent extends AndroidInjector<ShiftSelectionActivity> {
}
