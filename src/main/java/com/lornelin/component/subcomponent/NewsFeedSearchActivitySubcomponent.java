/*
 * Injector contract for NewsFeedSearchActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.news.search.NewsFeedSearchActivity;

import dagger.android.AndroidInjector;

public interface NewsFeedSearchActivitySubcomponent extends AndroidInjector<NewsFeedSearchActivity> {
}
