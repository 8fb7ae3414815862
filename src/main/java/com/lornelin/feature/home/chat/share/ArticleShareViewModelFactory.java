/*
 * Produces view model factories, each of which builds an ArticleShareViewModel for one shared
 * article. The outer object keeps six services from its constructor. createFactory bundles them
 * with the article into a Factory. That Factory's create passes the article first and then the six
 * services, in the order received, to ArticleShareViewModel. No field changes after construction,
 * so one outer instance can serve any number of articles.
 */
package com.lornelin.feature.home.chat.share;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.business.SharedArticleModel;
import com.lornelin.locale.UserPreferences;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.di.factory.search.UserFilterRepository;

public final class ArticleShareViewModelFactory {
  private final UserPreferences userPreferences;

  private final CurrentUserRouter currentUserRouter;

  private final UserFilterRepository userFilterRepository;

  private final ChatManager chatManager;

  private final RxSchedulers rxSchedulers;

  private final DispatcherProvider dispatcherProvider;

  /**
   * Every argument is kept as given; no null check is done here.
   */
  public ArticleShareViewModelFactory(UserPreferences userPreferences,
      CurrentUserRouter currentUserRouter, UserFilterRepository userFilterRepository,
      ChatManager chatManager, RxSchedulers rxSchedulers, DispatcherProvider dispatcherProvider) {
    this.userPreferences = userPreferences;
    this.currentUserRouter = currentUserRouter;
    this.userFilterRepository = userFilterRepository;
    this.chatManager = chatManager;
    this.rxSchedulers = rxSchedulers;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * A new Factory per call binds one article: two articles give two independent factories that
   * share the same service objects.
   */
  public Factory createFactory(SharedArticleModel article) {
    return new Factory(article, this.userPreferences, this.currentUserRouter,
        this.userFilterRepository, this.chatManager, this.rxSchedulers, this.dispatcherProvider);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private SharedArticleModel article;

    private UserPreferences userPreferences;

    private CurrentUserRouter currentUserRouter;

    private UserFilterRepository userFilterRepository;

    private ChatManager chatManager;

    private RxSchedulers rxSchedulers;

    private DispatcherProvider dispatcherProvider;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new ArticleShareViewModel(article, userPreferences, currentUserRouter,
          userFilterRepository, chatManager, rxSchedulers, dispatcherProvider);
    }

    /**
     * Private and reachable only through createFactory, which passes the arguments in the same
     * order as these parameters.
     */
    private Factory(SharedArticleModel article, UserPreferences userPreferences,
        CurrentUserRouter currentUserRouter, UserFilterRepository userFilterRepository,
        ChatManager chatManager, RxSchedulers rxSchedulers, DispatcherProvider dispatcherProvider) {
      this.article = article;
      this.userPreferences = userPreferences;
      this.currentUserRouter = currentUserRouter;
      this.userFilterRepository = userFilterRepository;
      this.chatManager = chatManager;
      this.rxSchedulers = rxSchedulers;
      this.dispatcherProvider = dispatcherProvider;
    }
  }
}
