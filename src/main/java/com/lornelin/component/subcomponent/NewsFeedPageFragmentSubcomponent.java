/*
 * AndroidInjector typed to NewsFeedPageFragment, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.news.NewsFeedPageFragment;

import dagger.android.AndroidInjector;

public interface NewsFeedPageFragmentSubcomponent extends AndroidInjector<NewsFeedPageFragment> {
}
