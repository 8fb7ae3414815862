/*
 * Builds ViewModelProvider factories for ArticleDetailViewModel. Six collaborators are fixed when
 * the provider is constructed. createFactory adds four per-screen values: an article id, an
 * Article, an ArticleSectionData and an int position. A new Factory stores all ten values, and its
 * create method forwards them to the view model constructor, per-call values first and then the
 * collaborators in constructor order.
 */
package com.lornelin.feature.home.news.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.business.Article;
import com.lornelin.core.data.repository.news.ArticleRepository;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.resources.StringProvider;

public final class ArticleDetailFactoryProvider {
  private final UserPreferences repository;

  private final AnalyticsTracker settings;

  private final ArticleRepository articleRepository;

  private final RxSchedulers dependencies;

  private final CurrentUserRouter session;

  private final StringProvider imageLoader;

  public ArticleDetailFactoryProvider(UserPreferences repository, AnalyticsTracker settings,
      ArticleRepository articleRepository, RxSchedulers dependencies,
      CurrentUserRouter session, StringProvider imageLoader) {
    this.repository = repository;
    this.settings = settings;
    this.articleRepository = articleRepository;
    this.dependencies = dependencies;
    this.session = session;
    this.imageLoader = imageLoader;
  }

  /**
   * Returns a new Factory on each call. The arguments are stored as given, so a null Article or
   * section, or any position value, reaches the view model unchanged.
   */
  public Factory createFactory(String articleId, Article business,
      ArticleSectionData commentsFactory, int position) {
    return new Factory(articleId, business, commentsFactory, position, this.repository, this.settings, this.articleRepository, this.dependencies, this.session, this.imageLoader);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private String articleId;

    private Article business;

    private ArticleSectionData commentsFactory;

    private int position;

    private UserPreferences repository;

    private AnalyticsTracker settings;

    private ArticleRepository articleRepository;

    private RxSchedulers dependencies;

    private CurrentUserRouter session;

    private StringProvider imageLoader;

    /**
     * Ignores the requested class and builds a new ArticleDetailViewModel each time, so two calls
     * give two view models that share the same article, section and collaborator instances.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new ArticleDetailViewModel(this.articleId, this.business, this.commentsFactory, this.position, this.repository, this.settings, this.articleRepository, this.dependencies, this.session, this.imageLoader);
    }

    /**
     * Private, so only createFactory in the outer class can construct a Factory; the fields are
     * never reassigned after this constructor.
     */
    private Factory(String articleId, Article business, ArticleSectionData commentsFactory,
        int position, UserPreferences repository, AnalyticsTracker settings,
        ArticleRepository articleRepository, RxSchedulers dependencies, CurrentUserRouter session,
        StringProvider imageLoader) {
      this.articleId = articleId;
      this.business = business;
      this.commentsFactory = commentsFactory;
      this.position = position;
      this.repository = repository;
      this.settings = settings;
      this.articleRepository = articleRepository;
      this.dependencies = dependencies;
      this.session = session;
      this.imageLoader = imageLoader;
    }
  }
}
