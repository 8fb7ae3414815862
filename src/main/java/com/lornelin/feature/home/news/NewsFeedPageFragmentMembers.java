/*
 * Static helpers that each write one collaborator straight into a field of a given
 * NewsFeedPageFragment: an analytics tracker, user preferences, unread badge counts and a view
 * model factory. The fields must therefore be visible to this package, and none of the arguments
 * is checked for null.
 */
package com.lornelin.feature.home.news;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

public final class NewsFeedPageFragmentMembers {
  public static void setEventTracker(NewsFeedPageFragment instance, AnalyticsTracker tracker) {
    instance.analyticsTracker = tracker;
  }

  public static void setArticleRepository(NewsFeedPageFragment instance,
      UserPreferences preferences) {
    instance.userPreferences = preferences;
  }

  public static void setDependencies(NewsFeedPageFragment instance,
      UnreadBadgeCounts unreadBadgeCounts) {
    instance.unreadBadgeCounts = unreadBadgeCounts;
  }

  public static void setViewModelFactory(NewsFeedPageFragment instance,
      ViewModelProvider.Factory prov_provider) {
    instance.viewModelFactory = prov_provider;
  }
}
