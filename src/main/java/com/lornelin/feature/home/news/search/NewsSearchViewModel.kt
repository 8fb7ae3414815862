/*
 * Runs a news article search: text set in query is debounced into searches, results go to articles
 * and state, and loadMore appends more pages for the last successful query. Query changes pass
 * through queryTextSubject, a 300 ms debounce and distinctUntilChanged, then combine with
 * clearSignalSubject so resetSearch can rerun the current text. switchMap hands each query to
 * fetchArticles and drops an older search still in flight. pageOffset, lastQuery, loading and
 * pendingRequest are shared by the search stream and loadMore, and each new query resets them
 * before fetching.
 */
package com.lornelin.feature.home.news.search

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.business.Article
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions2.isNullOrEmpty
import com.lornelin.util.extensions2.toServerErrorException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

class NewsSearchViewModel(
    val analyticsManager: AnalyticsTracker,
    private val articleRepository: ArticleRepository,
    private val schedulers: RxSchedulers,
    private val sharedPreferencesManager: UserPreferences,
    userRepository: CurrentUserRouter
) : ScopedViewModel() {

    /**
     * Carries SHOW_LOADING and HIDE_LOADING around loadMore requests only.
     */
    val viewCommands = SingleEventLiveData<LoadingState>()

    val articles: MutableLiveData<List<Article>> = MutableLiveData()
    /**
     * Starts as LOADING. A search sets EMPTY or NORMAL, a short query sets NORMAL, and a failed
     * search with an empty list sets NETWORK_ERROR.
     */
    val state: ObservableField<StateLayout.State> = ObservableField(StateLayout.State.LOADING)
    val searchEvents = SingleEventLiveData<SearchEvent>()

    val query = ObservableField<String>()
    /**
     * Depends on query, so it notifies whenever query changes. get() is recomputed from the text
     * each time, so the value stored by set is not what get returns.
     */
    val queryEmpty: ObservableBoolean = object : ObservableBoolean(query) {
        override fun get(): Boolean {
            return query.get().isNullOrEmpty()
        }
    }.also { it.set(false) }

    val noResultsVisibility = object : ObservableInt(queryEmpty) {
        override fun get(): Int {
            return if (queryEmpty.get()) View.GONE else View.VISIBLE
        }
    }.also { it.set(View.VISIBLE) }

    /**
     * Number of articles loaded for the current query and the offset of the next request. It is
     * reset to 0 for each new query, so a full first page of 10 makes it 10.
     */
    private var pageOffset = 0
    private val queryTextSubject = BehaviorSubject.create<String>()
    private val clearSignalSubject = BehaviorSubject.create<String>()

    val loading = ObservableBoolean()
    private var loadingMore = false
    private var lastQuery: String? = null
    /**
     * Disposed when a new query starts, so a page for an older query is not appended.
     */
    private var pendingRequest: Disposable? = null

    init {
        // combineLatest emits only after both sources have a value, so both subjects are seeded.
        // The seeded empty query then clears the results through fetchArticles.
        queryTextSubject.onNext("")
        clearSignalSubject.onNext("")

        // Each user emission calls two methods whose bodies are empty, and the empty handler
        // swallows errors.
        disposables += userRepository.getUserObservable()
                .subscribeOn(schedulers.networkIO)
                .subscribe(
                        { it ->
                            onProfileLoaded(it.trust?.name)
                            onUserIdLoaded(it.id)
                        },
                        {}
                )

        query.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                sender as ObservableField<String>
                queryTextSubject.onNext(query.get() ?: "")
            }
        })

        observeQueryChanges()
    }

    /**
     * Returns the first page for a query longer than one character and replaces the shown list.
     * Otherwise it returns an empty Observable and works only by side effect, so switchMap gets no
     * SearchResult.
     */
    private fun fetchArticles(query: String?): Observable<List<Article>> {
        if (query != null) {
            // Queries of one character or less clear the results instead of searching
            if (query.length > 1) {
                analyticsManager.trackNewsSearch(query)
                return articleRepository.getTrustArticles(query, pageOffset, sharedPreferencesManager.userTrustId)
                        .doOnSuccess { list ->
                            state.set(if (list.isNullOrEmpty()) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
                            pageOffset += list.size

                            // removeAll(this) empties the copy before addAll. With 20 old articles
                            // and 10 new ones, only the 10 new ones are posted.
                            val newArticles = articles.value?.toMutableList()?.apply {
                                removeAll(this)
                                addAll(list)
                            }?.toList()
                            articles.postValue(newArticles ?: list)
                        }
                        .toObservable()
            } else {
                articles.postValue(emptyList())
                loading.set(false)
                state.set(StateLayout.State.NORMAL)
            }
        }
        return Observable.empty()
    }

    private fun mapQueryTextChanged(searchQuery: String): Observable<SearchResult> {
        val filteredArticles = fetchArticles(searchQuery)
        return SearchResult.SearchResultFactory.createSearchResults(searchQuery, filteredArticles)
    }

    private fun observeQueryChanges() {
        // If the text changes and returns to the same value within 300 ms, distinctUntilChanged
        // drops the repeat.
        val queryTextChangeStream = queryTextSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
        // combineLatest comes after distinctUntilChanged, so a clear signal re-emits the current
        // query even when its text is unchanged.
        disposables += Observable.combineLatest(queryTextChangeStream, clearSignalSubject,
                BiFunction { query: String, _: String -> query })
                .doOnNext {
                    // Each emission starts fresh: paging resets, loadMore stays blocked until a
                    // success sets lastQuery, and any running loadMore is cancelled.
                    pageOffset = 0
                    lastQuery = null
                    loading.set(true)
                    pendingRequest?.dispose()
                }
                .switchMap(::mapQueryTextChanged)
                .subscribeOn(schedulers.networkIO)
                .subscribe { searchResult ->
                    loading.set(false)
                    when (searchResult) {
                        is SearchResult.Success -> {
                            // loadMore pages with this query. It is set only on success and is
                            // trimmed, and it is cleared whenever a new query starts.
                            lastQuery = searchResult.searchQuery
                        }
                        is SearchResult.Error -> {
                            // Canceled requests are ignored. Any other failure shows the error
                            // layout only when the list is empty. Otherwise, including when the
                            // list is still null, it is posted as an event and the list is kept.
                            if (searchResult.serverErrorException.internalCode != ServerErrorCode.REQUEST_CANCELED) {
                                if (articles.value?.isEmpty() == true) {
                                    state.set(StateLayout.State.NETWORK_ERROR)
                                } else {
                                    searchEvents.postValue(SearchEvent.QueryFailed(searchResult.serverErrorException))
                                }
                            }
                        }
                    }
                }
    }

    fun toggleBookmark(article: Article) {
        fun flipBookmark() {
            article.isBookmarked = !article.isBookmarked
            searchEvents.value = SearchEvent.UpdateBookmarkState(article)
        }

        // The request is chosen from the state before the flip, so a bookmarked article gets
        // unbookmarked.
        val requestCompletable = if (article.isBookmarked) {
            articleRepository.unbookmarkArticle(article)
        } else articleRepository.bookmarkArticle(article)
        disposables += requestCompletable
                .scheduleNetworkToUICompletable(schedulers)
                .doOnSubscribe {
                    flipBookmark()
                }
                .doOnError {
                    flipBookmark()
                }
                .subscribe(
                        {
                            // This is read after the flip, so true means a bookmark was added.
                            // Removals are not tracked.
                            if (article.isBookmarked) {
                                analyticsManager.trackNewsListFavourited()
                            }
                        },
                        {
                            searchEvents.value = SearchEvent.UpdateBookmarkFailure(article, it.toServerErrorException())
                        }
                )
    }

    fun loadMore() {
        // Only load more once the loaded count is a whole multiple of 10
        if (!loadingMore && lastQuery != null && pageOffset % 10 == 0) {
            // A first page of 10 gives pageOffset 10 and allows a request at offset 10. A page of
            // 7 gives 7, which blocks further loads.
            loadingMore = true
            pendingRequest = articleRepository.getTrustArticles(lastQuery, pageOffset, sharedPreferencesManager.userTrustId)
                    .doOnSubscribe {
                        viewCommands.postValue(LoadingState.SHOW_LOADING)
                    }
                    .doFinally {
                        loadingMore = false
                        viewCommands.postValue(LoadingState.HIDE_LOADING)
                    }
                    .subscribeOn(schedulers.networkIO)
                    .observeOn(schedulers.mainThread)
                    .subscribe(
                            { list ->
                                pageOffset += list.size

                                // Later pages are appended, not replaced: 10 shown plus 10 loaded
                                // posts 20.
                                val newArticles = articles.value?.toMutableList()?.apply {
                                    addAll(list)
                                }?.toList()
                                articles.postValue(newArticles ?: list)
                            },
                            {
                                searchEvents.postValue(SearchEvent.LoadMoreFailed(it.toServerErrorException()))
                            }
                    ).also { disposables += it }
        }
    }

    /**
     * Called with the trust name on each user emission.
     */
    fun onProfileLoaded(trustName: String?) {
    }

    fun onUserIdLoaded(userId: String?) {
    }

    /**
     * Reruns the latest debounced query from offset 0, even if its text is unchanged.
     */
    fun resetSearch() {
        clearSignalSubject.onNext("")
    }

    /**
     * After the debounce this clears the results. ObservableField does not notify when the query
     * is already an empty string.
     */
    fun clearQuery() {
        query.set("")
    }

    sealed class SearchResult {

        data class Success(val searchQuery: String, val articles: List<Article>) : SearchResult()

        data class Error(val serverErrorException: ServerErrorException, val searchQuery: String) : SearchResult()

        companion object SearchResultFactory {
            fun createSearchResults(searchQuery: String, filteredArticles: Observable<List<Article>>): Observable<SearchResult> {
                // onErrorReturn turns a failure into an Error item, so the search stream never
                // terminates on a failed request.
                return filteredArticles.map<NewsSearchViewModel.SearchResult> {
                    NewsSearchViewModel.SearchResult.Success(searchQuery.trim(), it)
                }.onErrorReturn {
                    NewsSearchViewModel.SearchResult.Error(
                            if (it is InterruptedIOException) {
                                // REQUEST_CANCELED is ignored by the subscriber in
                                // observeQueryChanges.
                                ServerErrorException(ServerErrorCode.REQUEST_CANCELED, it.message.orEmpty(), "")
                            } else {
                                it.toServerErrorException()
                            },
                            searchQuery)
                }
            }
        }

    }

    // One-off events posted to the search screen
    sealed class SearchEvent {
        /**
         * Posted when a search fails while articles are already listed.
         */
        data class QueryFailed(val exception: ServerErrorException) : SearchEvent()

        data class LoadMoreFailed(val exception: ServerErrorException) : SearchEvent()

        data class UpdateBookmarkFailure(val article: Article, val serverErrorException: ServerErrorException) : SearchEvent()

        data class UpdateBookmarkState(val article: Article) : SearchEvent()
    }

}
