/*
 * Static helper that puts a given ViewModelProvider.Factory into the search activity's
 * viewModelFactory field.
 */
package com.lornelin.feature.home.news.search;

import androidx.lifecycle.ViewModelProvider;

public final class NewsFeedSearchActivityInjector {
    public static void injectViewModelFactory(NewsFeedSearchActivity newsFeedSearchActivity, ViewModelProvider.Factory factory) {
        newsFeedSearchActivity.viewModelFactory = factory;
    }
}
