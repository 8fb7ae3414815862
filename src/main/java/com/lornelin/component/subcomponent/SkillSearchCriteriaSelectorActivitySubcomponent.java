/*
 * AndroidInjector typed to SkillSearchCriteriaSelectorActivity, so inject accepts that activity
 * and declares nothing more.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.search.user.selector.skills.SkillSearchCriteriaSelectorActivity;

import dagger.android.AndroidInjector;

public interface SkillSearchCriteriaSelectorActivitySubcomponent extends AndroidInjector<SkillSearchCriteriaSelectorActivity> {
}
