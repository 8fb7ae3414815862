/*
 * AndroidInjector typed to LanguageSearchCriteriaSelectorActivity, so inject accepts that activity
 * and declares nothing more.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.shared.search.user.selector.language.LanguageSearchCriteriaSelectorActivity;

import dagger.android.AndroidInjector;

public interface LanguageSearchCriteriaSelectorActivitySubcomponent extends AndroidInjector<LanguageSearchCriteriaSelectorActivity> {
}
