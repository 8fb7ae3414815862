/*
 * Drives one paged news list, chosen by listType, by overriding the load, load-more and
 * force-refresh hooks of PagedListViewModel. The repository's article stream and the user stream
 * both feed applyContent, which picks the layout state: loading, content, empty, or an
 * unverified-user notice. One-off notices (failures, bookmark flips, whether My Organization has
 * content) go out through listStates. Bookmark toggles change the article at once and keep
 * bookmarkDelta in step, so that load-more offsets for the favourites list stay aligned with the
 * server.
 */
package com.lornelin.feature.home.news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.isNullOrEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.Article
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.ErrorStateInformation
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single

class ArticleListViewModel(
    val listType: ArticleListType,
    private val schedulers: RxSchedulers,
    val sharedPreferencesManager: UserPreferences,
    private val userRepository: CurrentUserRouter,
    private val articleRepository: ArticleRepository,
    private val analyticsManager: AnalyticsTracker) : PagedListViewModel<Article>(schedulers) {

  private val listEvents = SingleEventLiveData<ArticleListState>()

  private val stateLiveData: MutableLiveData<DynamicStateLayout.State> = MutableLiveData()
  private val articlesLiveData: MutableLiveData<List<Article>> = MutableLiveData()

  /**
   * Filled by the user subject; while it is null, applyContent defers its state choice until
   * getUserObservable emits or fails.
   */
  var currentUser: User? = null

  // Net bookmark changes since the last refresh; offsets the paging position of the favourites list
  private var bookmarkDelta = 0

  val layoutState: LiveData<DynamicStateLayout.State>
    get() = stateLiveData

  val articles: LiveData<List<Article>>
    get() = articlesLiveData

  val listStates: LiveData<ArticleListState>
    get() = listEvents

  /**
   * The layout starts in LoadingState until a load result or stream emission replaces it.
   */
  init {
    stateLiveData.value = DynamicStateLayout.State.LoadingState

    load()
    disposables += userRepository.getUserSubject()
        .scheduleNetworkToUIFlowable(schedulers)
        .subscribe {
          currentUser = it

          // Re-evaluated on each user emission because the verified flag alone can switch the
          // layout to the unverified notice.
          applyContent(articles.value)
        }
    // Result and errors are ignored
    disposables += userRepository.getSingleUser()
        .scheduleNetworkToUISingle(schedulers)
        .subscribe({}, {})
    disposables += articleRepository.getArticlesSubject(listType)
        .scheduleNetworkToUIFlowable(schedulers)
        .subscribe {
          // postValue delivers later on the main thread, so applyContent is given the emitted list
          // directly; articles.value may still hold the previous list at this point.
          articlesLiveData.postValue(it.map { article -> article.copy() })

          applyContent(it)
        }
  }

  /**
   * The user's hospital ids, country id (empty when absent) and memberships, plus the stored trust
   * id, scope the fetch; getLoadSource builds the same request.
   */
  override fun getForceRefreshSource(): Single<List<Article>> =
      userRepository.getSingleUser().flatMap {
        articleRepository.fetchArticlesForType(
            dataType = listType,
            trustId = sharedPreferencesManager.userTrustId,
            trustCodes = it.hospitals?.map { hospital -> hospital.id },
            countryId = it.country?.id.orEmpty(),
            memberships = it.memberships
        )
      }

  override fun getLoadSource(): Single<List<Article>> =
      userRepository.getSingleUser().flatMap {
        articleRepository.fetchArticlesForType(
            dataType = listType,
            trustId = sharedPreferencesManager.userTrustId,
            trustCodes = it.hospitals?.map { hospital -> hospital.id },
            countryId = it.country?.id.orEmpty(),
            memberships = it.memberships
        )
      }

  /**
   * Requests the next pageSize articles starting at loadedCount.
   */
  override fun getLoadMoreSource(): Single<List<Article>> =
      userRepository.getSingleUser().flatMap {
        articleRepository.loadMoreArticles(
            dataType = listType,
            limit = pageSize,
            offset = loadedCount,
            trustId = sharedPreferencesManager.userTrustId,
            trustCodes = it.hospitals?.map { hospital -> hospital.id },
            countryId = it.country?.id.orEmpty(),
            memberships = it.memberships
        )
      }

  override val pageSize = 10

  /**
   * For favourites the offset is corrected by net bookmark changes, e.g. 20 articles shown and one
   * unbookmarked gives offset 19, since the server's favourites list has shrunk by one.
   */
  override val loadedCount: Int get() =
      (articles.value?.size ?: 0) +
          if (listType == ArticleListType.FAVOURITE) {
            bookmarkDelta
          } else {
            0
          }

  private fun applyContent(content: List<Article>?) {
    fun updateState() {
      // Only an explicit verified == false triggers the notice, and only for MY_ORGANIZATION or
      // PROFESSIONAL; it wins over any content.
      stateLiveData.value = if (currentUser?.verified == false && listType == ArticleListType.MY_ORGANIZATION
          || currentUser?.verified == false && listType == ArticleListType.PROFESSIONAL) {
        DynamicStateLayout.State.ErrorState.InformationalErrorState(ErrorStateInformation(
            R.drawable.img_message_unverified_placeholder,
            titleRes = R.string.news_feed_unverified_title,
            descriptionRes = R.string.news_feed_unverified_description,
            actionCallback = null))
      } else {
        when {
          // Null content means nothing has arrived yet, so loading remains shown; an empty list
          // gives EmptyState.
          content == null -> DynamicStateLayout.State.LoadingState
          content.isNotEmpty() -> DynamicStateLayout.State.ContentState
          else -> DynamicStateLayout.State.EmptyState
        }
      }
    }

    if (currentUser == null) {
      // The emitted value is ignored; updateState runs on success or failure and reads currentUser
      // as it stands then.
      disposables += userRepository.getUserObservable()
          .scheduleNetworkToUIObservable(schedulers)
          .subscribe({
            updateState()
          }, {
            updateState()
          })
    } else {
      updateState()
    }
  }

  override fun onLoadResult(content: List<Article>) {
    // False only when the My Organization list comes back empty; every other list type reports
    // true.
    listEvents.value = ArticleListState.MyOrganizationHasContent(listType != ArticleListType.MY_ORGANIZATION || content.isNotEmpty())

    applyContent(content)
  }

  override fun onLoadError(throwable: Throwable) {
    listEvents.value = ArticleListState.MyOrganizationHasContent(true)

    // With nothing cached in the repository stream, a full-screen error whose retry calls load()
    // is shown; otherwise the list stays and a LoadFailure event is sent.
    if (articleRepository.getArticlesSubject(listType).value.isNullOrEmpty()) {
      stateLiveData.value = createErrorStateWithSupport(throwable.toServerErrorException(), { load() }, {})
    } else {
      listEvents.postValue(ArticleListState.LoadFailure(throwable.toServerErrorException()))
    }
  }

  override fun onLoadMoreResult(content: List<Article>) {
    // Appends the page to the shown list without calling applyContent; if no list has been set
    // yet, the value stays null.
    articlesLiveData.value = articlesLiveData.value?.toMutableList()?.apply { addAll(content) }
  }

  override fun onLoadMoreError(throwable: Throwable) {
    listEvents.value = ArticleListState.LoadMoreFailure(throwable.toServerErrorException())
  }

  override fun onForceRefreshResult(content: List<Article>) {
    // The refreshed list reflects server bookmarks, so earlier local changes no longer shift the
    // offset.
    bookmarkDelta = 0

    applyContent(content)
  }

  override fun onForceRefreshError(throwable: Throwable) {
    // With articles already shown, only a ForceRefreshFailure event is sent; otherwise a
    // full-screen error retries through refresh().
    if (articles.value.isNotEmpty()) {
      listEvents.value = ArticleListState.ForceRefreshFailure(throwable.toServerErrorException())
    } else {
      stateLiveData.value = createErrorStateWithSupport(throwable.toServerErrorException(), { refresh() }, {})
    }
  }

  /**
   * The request is chosen from the state before flipping. For example, an unbookmarked article
   * calls bookmarkArticle; on subscribe it becomes bookmarked and bookmarkDelta rises by 1. On
   * failure doOnError flips it back and bookmarkDelta returns, before UpdateBookmarkFailure is
   * sent.
   */
  fun toggleBookmark(article: Article) {
    fun toggle() {
      article.isBookmarked = !article.isBookmarked

      bookmarkDelta += if (article.isBookmarked) 1 else -1

      listEvents.value = ArticleListState.UpdateBookmarkState(article)
    }

    // Toggled on subscribe and toggled back if the request fails
    disposables += (if (article.isBookmarked) {
      articleRepository.unbookmarkArticle(article)
    } else {
      articleRepository.bookmarkArticle(article)
    }).scheduleNetworkToUICompletable(schedulers)
        .doOnSubscribe {
          toggle()
        }
        .doOnError {
          toggle()
        }
        .subscribe({
          // By now the flag holds the new state, so only additions are tracked.
          if (article.isBookmarked) {
            analyticsManager.trackNewsListFavourited()
          }
        }, {
          listEvents.value = ArticleListState.UpdateBookmarkFailure(article, it.toServerErrorException())
        })
  }

  /**
   * Events sent once through listStates; each failure carries the error converted by
   * toServerErrorException.
   */
  sealed class ArticleListState {
    data class LoadFailure(val serverErrorException: ServerErrorException) : ArticleListState()
    data class LoadMoreFailure(val serverErrorException: ServerErrorException) : ArticleListState()
    data class ForceRefreshFailure(val serverErrorException: ServerErrorException) : ArticleListState()
    data class UpdateBookmarkState(val article: Article) : ArticleListState()
    data class UpdateBookmarkFailure(val article: Article, val serverErrorException: ServerErrorException) : ArticleListState()
    data class MyOrganizationHasContent(val hasContent: Boolean) : ArticleListState()
  }
}
