/*
 * Injector contract for SearchPreferencesActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity;

import dagger.android.AndroidInjector;

public interface SearchPreferencesActivitySubcomponent extends AndroidInjector<SearchPreferencesActivity> {
}
