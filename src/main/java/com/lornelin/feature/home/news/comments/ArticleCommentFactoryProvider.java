/*
 * Builds ViewModelProvider factories that create a CommentsViewModel for one article. The outer
 * class holds four shared collaborators, set once at construction. createFactory pairs them with a
 * per-call article id and hands all five to a new Factory. That factory's create method passes the
 * five values to the view model constructor, article id first and then the collaborators in
 * constructor order.
 */
package com.lornelin.feature.home.news.comments;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.article.interactor.ArticleCommentInteractor;
import com.lornelin.article.interactor.CommentsInteractor;

public final class ArticleCommentFactoryProvider {
  private final CurrentUserRouter repository;

  private final CommentsInteractor settings;

  private final ArticleCommentInteractor analytics;

  private final RxSchedulers dependencies;

  public ArticleCommentFactoryProvider(CurrentUserRouter repository,
      CommentsInteractor settings, ArticleCommentInteractor analytics,
      RxSchedulers dependencies) {
    this.repository = repository;
    this.settings = settings;
    this.analytics = analytics;
    this.dependencies = dependencies;
  }

  /**
   * Each call returns a fresh Factory, and the article id is not checked, so a null id passes
   * through to the view model.
   */
  public Factory createFactory(String articleId) {
    return new Factory(articleId, this.repository, this.settings, this.analytics, this.dependencies);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private String articleId;

    private CurrentUserRouter repository;

    private CommentsInteractor settings;

    private ArticleCommentInteractor analytics;

    private RxSchedulers dependencies;

    /**
     * The requested class is not examined: every call builds a new CommentsViewModel from the
     * stored values and casts it to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new CommentsViewModel(this.articleId, this.repository, this.settings, this.analytics, this.dependencies);
    }

    private Factory(String articleId, CurrentUserRouter repository, CommentsInteractor settings,
        ArticleCommentInteractor analytics, RxSchedulers dependencies) {
      this.articleId = articleId;
      this.repository = repository;
      this.settings = settings;
      this.analytics = analytics;
      this.dependencies = dependencies;
    }
  }
}
