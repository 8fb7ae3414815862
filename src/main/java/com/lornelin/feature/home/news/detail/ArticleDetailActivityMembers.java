/*
 * Static helpers that write a RatingPromptManager and an ArticleDetailFactoryProvider into fields
 * of a given ArticleDetailActivity, with no null check on either argument.
 */
package com.lornelin.feature.home.news.detail;

import com.lornelin.util.managers.RatingPromptManager;

public final class ArticleDetailActivityMembers {
  public static void setSessionManager(ArticleDetailActivity instance, RatingPromptManager appRater) {
    instance.appRater = appRater;
  }

  public static void setViewModelFactory(ArticleDetailActivity instance, ArticleDetailFactoryProvider prov_viewModelFactory) {
    instance.viewModelFactory = prov_viewModelFactory;
  }
}
