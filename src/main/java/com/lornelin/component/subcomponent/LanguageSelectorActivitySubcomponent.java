/*
 * Injector contract for LanguageSelectorActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.selector.language.LanguageSelectorActivity;

import dagger.android.AndroidInjector;

public interface LanguageSelectorActivitySubcomponent extends AndroidInjector<LanguageSelectorActivity> {
}
