/*
 * AndroidInjector typed to BandOrGradeSearchCriteriaSelectorActivity, so inject accepts instances
 * of that activity.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeSearchCriteriaSelectorActivity;

import dagger.android.AndroidInjector;

public interface BandOrGradeSearchCriteriaSelectorActivitySubcomponent extends AndroidInjector<BandOrGradeSearchCriteriaSelectorActivity> {
}
