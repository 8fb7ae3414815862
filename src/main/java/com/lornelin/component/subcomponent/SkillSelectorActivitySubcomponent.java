/*
 * Injector contract for SkillSelectorActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.selector.skill.SkillSelectorActivity;

import dagger.android.AndroidInjector;

public interface SkillSelectorActivitySubcomponent extends AndroidInjector<SkillSelectorActivity> {
}
