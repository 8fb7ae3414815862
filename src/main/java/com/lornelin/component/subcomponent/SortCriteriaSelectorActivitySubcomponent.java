/*
 * AndroidInjector typed to SortCriteriaSelectorActivity, adding no members to the inherited
 * inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.search.user.selector.sort.SortCriteriaSelectorActivity;

import dagger.android.AndroidInjector;

public interface SortCriteriaSelectorActivitySubcomponent extends AndroidInjector<SortCriteriaSelectorActivity> {
}
