/*
 * Runs an article detail screen: it shows a passed-in article or fetches one by id, then looks up
 * the article that follows it in the same section. Construction builds commentsText and then
 * starts loading. displayArticle publishes the article, switches state to content, records the
 * bookmark and comment baselines and emits ArticleLoaded. Bookmark toggles change the displayed
 * article right away, before the request finishes, and revert if the request fails. Reading time
 * adds up across addReadingTime calls and is reported when the view model is cleared.
 */
package com.lornelin.feature.home.news.detail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.Article
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout.State
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.StringProvider
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The next article is requested at articleOffset + 1 within articleSection, so articleOffset is
 * the shown article's position in that list.
 */
class ArticleDetailViewModel(
    private val articleId: String,
    private val initialArticle: Article?,
    val articleSection: ArticleSectionData,
    var articleOffset: Int,
    val sharedPreferencesManager: UserPreferences,
    val analyticsManager: AnalyticsTracker,
    private val articleRepository: ArticleRepository,
    private val schedulers: RxSchedulers,
    private val userRepository: CurrentUserRouter,
    private val stringProvider: StringProvider
) : ScopedViewModel() {

    /**
     * One-off signals for the screen, published through events.
     */
    sealed class ArticleDetailEvent {
        object ArticleLoaded : ArticleDetailEvent()
        object DismissSnackBar : ArticleDetailEvent()
        data class BookmarkActionFailed(val serverErrorException: ServerErrorException) : ArticleDetailEvent()
        data class ContactSupportFailed(val serverErrorException: ServerErrorException) : ArticleDetailEvent()
        data class ContactSupport(val user: User) : ArticleDetailEvent()
    }

    /**
     * Starts in loading and becomes ContentState or an error state once handleArticleLoading
     * settles.
     */
    val state = ObservableField<State>(State.LoadingState)
    val hasNextArticle = ObservableBoolean(false)

    private val eventsData = SingleEventLiveData<ArticleDetailEvent>()
    private val articleData = MutableLiveData<Article>()
    private val nextArticleData = MutableLiveData<Article>()

    val events: LiveData<ArticleDetailEvent>
        get() = eventsData

    val article: LiveData<Article>
        get() = articleData

    val commentsText: MediatorLiveData<String>

    val nextArticle: LiveData<Article>
        get() = nextArticleData

    /**
     * The article as first displayed; bookmark requests are sent for this object, not for later
     * copies in articleData.
     */
    private var currentArticle: Article? = null

    /**
     * Baseline that hasBookmarkChanged compares against.
     */
    private var initialBookmarked = false
    /**
     * Set only in displayArticle; updateCommentCount changes the article but not this value.
     */
    var commentCount = 0
        private set

    /**
     * Sum of all addReadingTime intervals, in whatever unit callers pass, sent with the read event
     * in onCleared.
     */
    private var readingTime = 0L

    init {
        // Recomputes the comments label whenever the article changes
        val sources = arrayOf<LiveData<Article>>(article)
        val mediator = MediatorLiveData<String>()
        // Ignores the emitted value and reads articleData directly. A count of 0 gives the "be the
        // first" string, and 3 gives the plural form with 3 filled in.
        val observer = Observer<Any?> {
            val article = articleData.value

            val text = if (article != null) {
                when (article.commentsCount) {
                    0 -> stringProvider.getString(R.string.news_feed_be_the_first_to_comment)
                    else -> stringProvider.getQuantityString(
                        R.plurals.news_feed_article_comments,
                        article.commentsCount, article.commentsCount
                    )
                }
            } else {
                ""
            }

            mediator.value = text
        }
        for (source in sources) {
            mediator.addSource(source, observer)
        }
        // Empty until an article arrives.
        mediator.value = ""
        commentsText = mediator

        // Called after commentsText is assigned, so every property is set before displayArticle
        // can write articleData synchronously.
        handleArticleLoading()
    }

    private fun handleArticleLoading() {
        // A supplied article skips the network fetch entirely.
        if (initialArticle != null) {
            displayArticle(initialArticle)
            loadNextArticle()
        } else {
            // doOnSubscribe puts the screen back into loading, so a retry from the error state
            // shows loading again.
            disposables += articleRepository.getArticle(articleId).scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { state.set(State.LoadingState) }
                .subscribe({ article ->
                    displayArticle(article)
                    loadNextArticle()
                }, {
                    // The retry action re-enters this method, repeating the whole fetch.
                    state.set(createErrorStateWithSupport(it.toServerErrorException(),
                        retryAction = this::handleArticleLoading,
                        contactSupportAction = this::contactSupport))
                })
        }
    }

    private fun loadNextArticle() {
        // Search sections query trust articles with extraData. All other sections first fetch the
        // user and filter by hospital ids, membership and country id, using an empty country id
        // when the user has none.
        val nextArticle = if (articleSection.type == ArticleSectionType.SEARCH) {
            articleRepository.getLatestTrustArticles(
                articleSection.extraData, articleOffset + 1, sharedPreferencesManager.userTrustId
            )
        } else {
            userRepository.getSingleUser().flatMap { user ->
                articleRepository.getArticles(
                    articleSection.type.toArticleListType(),
                    articleOffset + 1,
                    sharedPreferencesManager.userTrustId,
                    tags = user.hospitals?.map { it.id },
                    countryId = user.country?.id ?: "",
                    memberships = user.memberships
                )
            }
        }

        disposables += nextArticle.scheduleNetworkToUISingle(schedulers).subscribe({ articles ->
            articles.getOrNull(0)?.let {
                nextArticleData.postValue(it)
                hasNextArticle.set(true)
            }
        }, {
            // A failed lookup hides the next-article option.
            hasNextArticle.set(false)
        })
    }

    /**
     * Analytics runs first, then observers get the article, then the baselines for bookmark and
     * comments are stored before ArticleLoaded fires.
     */
    private fun displayArticle(article: Article) {
        trackArticleView(article)
        articleData.value = article
        // The page takes over from the loading state once its article is known.
        state.set(State.ContentState)
        currentArticle = article
        initialBookmarked = article.isBookmarked
        commentCount = article.commentsCount
        eventsData.value = ArticleDetailEvent.ArticleLoaded
    }

    private fun trackArticleView(article: Article) {
        var formattedDate: String? = null

        // Reformats the timestamp, which has a numeric zone offset, to year-month-day. A parse or
        // format failure leaves formattedDate null, so the view is tracked with an empty date.
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val date = simpleDateFormat.parse(article.published)?.time ?: 0L
            val monthFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formattedDate = monthFormat.format(date)
        } catch (e: ParseException) {
        } catch (e: IllegalArgumentException) {
        }

        analyticsManager.trackNewsArticleView(article.id, article.title, formattedDate ?: "")
    }

    override fun onCleared() {
        super.onCleared()
        // Reports only when an article was ever displayed.
        articleData.value?.let {
            analyticsManager.trackNewsArticleRead(it.id, it.title, readingTime)
        }
    }

    fun addReadingTime(timeInterval: Long) {
        readingTime += timeInterval
    }

    /**
     * Flips the flag on the displayed article and reassigns it so observers redraw before the
     * server answers.
     */
    fun toggleBookmark() {
        val wasBookmarked = articleData.value?.isBookmarked ?: false

        val tempArticle = articleData.value
        tempArticle?.isBookmarked = !wasBookmarked

        articleData.value = tempArticle

        val article = currentArticle

        if (article != null) {
            // The request direction follows the pre-toggle state: a bookmarked article is
            // unbookmarked, otherwise it is bookmarked.
            val bookmarkObservable = if (wasBookmarked) {
                articleRepository.unbookmarkArticle(article)
            } else {
                articleRepository.bookmarkArticle(article)
            }.scheduleNetworkToUICompletable(schedulers).doOnSubscribe { eventsData.value = ArticleDetailEvent.DismissSnackBar }

            bookmarkObservable.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    // Only adding a bookmark is tracked.
                    if (!wasBookmarked) {
                        analyticsManager.trackNewsArticleFavourited()
                    }
                }
                override fun onError(e: Throwable) {
                    // Reverts the flag, then reassigns the same object so observers are notified
                    // of the rollback.
                    articleData.value?.run { isBookmarked = wasBookmarked }
                    articleData.value = articleData.value
                    eventsData.value = ArticleDetailEvent.BookmarkActionFailed(e.toServerErrorException())
                }
            })
        }
    }

    /**
     * Fetches the user for the support screen and emits either ContactSupport or
     * ContactSupportFailed.
     */
    fun contactSupport() {
        disposables += userRepository.getSingleUser().scheduleNetworkToUISingle(schedulers)
            .subscribe({
                eventsData.value = ArticleDetailEvent.ContactSupport(it)
            }, {
                val serverErrorException = it.toServerErrorException()
                eventsData.value = ArticleDetailEvent.ContactSupportFailed(serverErrorException)
            })
    }

    /**
     * True when no article is shown or the flag differs from the load-time value. Toggling twice
     * from true gives true again, so the result is false.
     */
    fun hasBookmarkChanged() = articleData.value == null || initialBookmarked != articleData.value?.isBookmarked

    fun updateCommentCount(newComments: Int) {
        // Copying gives a new object, so commentsText recomputes. A count of 3 plus 2 new comments
        // becomes 5. With no article the value stays null.
        val updatedArticle = articleData.value?.run {
            copy(commentsCount = articleData.value?.commentsCount?.plus(newComments) ?: 0)
        }
        articleData.value = updatedArticle
    }

    /**
     * Search, notification and shared sections reuse the organization list for next-article
     * lookups.
     */
    private fun ArticleSectionType.toArticleListType(): ArticleListType {
        return when (this) {
            ArticleSectionType.MY_ORGANIZATION,
            ArticleSectionType.SEARCH,
            ArticleSectionType.NOTIFICATION,
            ArticleSectionType.SHARED -> ArticleListType.MY_ORGANIZATION
            ArticleSectionType.PROFESSIONAL -> ArticleListType.PROFESSIONAL
            ArticleSectionType.FAVOURITE -> ArticleListType.FAVOURITE
        }
    }
}
