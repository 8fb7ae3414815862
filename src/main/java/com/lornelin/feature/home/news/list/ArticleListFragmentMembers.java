/*
 * Static helpers that write an AnalyticsTracker and an ArticleListFactoryProvider into fields of a
 * given ArticleListFragment; neither argument is checked for null.
 */
package com.lornelin.feature.home.news.list;

import com.lornelin.analytics.AnalyticsTracker;

public final class ArticleListFragmentMembers {
  public static void setAnalytics(ArticleListFragment instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setViewModelFactory(ArticleListFragment instance, ArticleListFactoryProvider viewModelFactoryBuilder) {
    instance.viewModelFactoryBuilder = viewModelFactoryBuilder;
  }
}
