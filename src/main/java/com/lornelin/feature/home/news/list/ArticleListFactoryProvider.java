/*
 * Builds ViewModelProvider factories that create an ArticleListViewModel for a given
 * ArticleListType. The provider keeps five collaborators from its constructor. createFactory
 * combines them with the list type in a new Factory, and that factory's create method passes all
 * six values on, list type first. Distinct list types thus get distinct factories over the same
 * shared collaborators.
 */
package com.lornelin.feature.home.news.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.repository.news.ArticleListType;
import com.lornelin.core.data.repository.news.ArticleRepository;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.locale.UserPreferences;

public final class ArticleListFactoryProvider {
  private final RxSchedulers dependencies;

  private final UserPreferences repository;

  private final CurrentUserRouter session;

  private final ArticleRepository articleRepository;

  private final AnalyticsTracker settings;

  public ArticleListFactoryProvider(RxSchedulers dependencies, UserPreferences repository,
      CurrentUserRouter session, ArticleRepository articleRepository,
      AnalyticsTracker settings) {
    this.dependencies = dependencies;
    this.repository = repository;
    this.session = session;
    this.articleRepository = articleRepository;
    this.settings = settings;
  }

  /**
   * A fresh Factory is made per call, so calling twice with the same list type still yields two
   * separate factories.
   */
  public Factory createFactory(ArticleListType listType) {
    return new Factory(listType, this.dependencies, this.repository, this.session, this.articleRepository, this.settings);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private ArticleListType listType;

    private RxSchedulers dependencies;

    private UserPreferences repository;

    private CurrentUserRouter session;

    private ArticleRepository articleRepository;

    private AnalyticsTracker settings;

    /**
     * The requested class is not checked; each call constructs a new ArticleListViewModel and
     * casts it to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new ArticleListViewModel(this.listType, this.dependencies, this.repository, this.session, this.articleRepository, this.settings);
    }

    /**
     * Only the outer class can call this private constructor, through createFactory.
     */
    private Factory(ArticleListType listType, RxSchedulers dependencies,
        UserPreferences repository, CurrentUserRouter session, ArticleRepository articleRepository,
        AnalyticsTracker settings) {
      this.listType = listType;
      this.dependencies = dependencies;
      this.repository = repository;
      this.session = session;
      this.articleRepository = articleRepository;
      this.settings = settings;
    }
  }
}
