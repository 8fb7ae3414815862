/*
 * Static helpers that each assign one collaborator to a field of a given
 * ArticleCommentListActivity: a TimeFormatter, a StringProvider and the
 * ArticleCommentFactoryProvider, whose createFactory yields per-article comment view model
 * factories.
 */
package com.lornelin.feature.home.news.comments;

import com.lornelin.util.TimeFormatter;
import com.lornelin.util.resources.StringProvider;

public final class ArticleCommentListActivityMembers {
  public static void setPreferences(ArticleCommentListActivity instance,
      TimeFormatter dateHandler) {
    instance.dateHandler = dateHandler;
  }

  public static void setImageLoader(ArticleCommentListActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void setViewModelFactory(ArticleCommentListActivity instance,
      ArticleCommentFactoryProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
