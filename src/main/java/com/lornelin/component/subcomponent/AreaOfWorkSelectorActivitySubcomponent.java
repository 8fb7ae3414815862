/*
 * AndroidInjector bound to AreaOfWorkSelectorActivity, adding nothing beyond the inherited inject
 * method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkSelectorActivity;

import dagger.android.AndroidInjector;

public interface AreaOfWorkSelectorActivitySubcomponent extends AndroidInjector<AreaOfWorkSelectorActivity> {
}
