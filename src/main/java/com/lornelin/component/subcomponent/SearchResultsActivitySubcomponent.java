/*
 * AndroidInjector typed to SearchResultsActivity, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity;

import dagger.android.AndroidInjector;

public interface SearchResultsActivitySubcomponent extends AndroidInjector<SearchResultsActivity> {
}
