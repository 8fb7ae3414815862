package com.lornelin.feature.shared.list

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.component.RxSchedulers
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single

/**
 * Wraps and handles List specific logic for presentation
 * @param T data item type
 */
abstract class PagedListViewModel<T>(private val schedulers: RxSchedulers) : ScopedViewModel() {

    val refreshing = ObservableBoolean(false)
    val state = ObservableField(StateLayout.State.LOADING)

    val events = SingleEventLiveData<LoadingState>()

    private var loadingMore: Boolean = false //disable multiple requests
    private var loadMoreFailed: Boolean = false
    private var canLoadMore: Boolean = true // can load more heuristic

    /**
     * Loads initial data chunk (page)
     */
    protected abstract fun getLoadSource(): Single<List<T>>

    /**
     * Loads next data chunk (page)
     */
    protected abstract fun getLoadMoreSource(): Single<List<T>>

    /**
     * Loads new data chunk overriding old
     */
    protected abstract fun getForceRefreshSource(): Single<List<T>>

    /**
     * Used for load more decision making
     */
    protected abstract val pageSize: Int

    /**
     * Used for load more decision making
     */
    protected abstract val loadedCount: Int

    /**
     * Load result handler
     */
    protected abstract fun onLoadResult(content: List<T>)

    /**
     * Force refresh result handler
     */
    protected open fun onForceRefreshResult(content: List<T>) {}

    /**
     * Load result error handler
     */
    protected abstract fun onLoadError(throwable: Throwable)

    /**
     * Load more result handler
     */
    protected abstract fun onLoadMoreResult(content: List<T>)

    /**
     * Force refresh error handler
     */
    protected open fun onForceRefreshError(throwable: Throwable) {}

    /**
     * Load more error handler
     */
    protected abstract fun onLoadMoreError(throwable: Throwable)

    private fun shouldLoadMore(): Boolean {
        // Loads more only when at least one page is loaded, no request is in flight, the last page
        // was full, and no failure is pending.
        return (loadedCount >= pageSize)
                && !loadingMore && canLoadMore && !loadMoreFailed
    }

    private fun handleCanLoadMore(content: List<T>) {
        canLoadMore = isFullPage(content)
    }

    private fun resetState() {
        canLoadMore = true
        loadMoreFailed = false
    }

    /**
     * Overriding this makes loading heuristic more flexible
     *
     * @param content items loaded from source
     */
    protected open fun isFullPage(content: List<T>): Boolean {
        // With pageSize 20, a 20-item result allows another page, while 19 items ends paging.
        return content.size == pageSize
    }

    fun refresh() {
        // State is reset before the request, so a failed refresh still leaves canLoadMore true and
        // clears any load-more failure.
        resetState()
        disposables += getForceRefreshSource()
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { refreshing.set(true) }
            .doOnSuccess { handleCanLoadMore(it) }
            .doFinally { refreshing.set(false) }
            .subscribe({ onForceRefreshResult(it) }, { onForceRefreshError(it) })
    }

    fun load() {
        resetState()
        disposables += getLoadSource()
            .scheduleNetworkToUISingle(schedulers)
            .doOnSuccess { handleCanLoadMore(it) }
            .subscribe({ onLoadResult(it) }, { onLoadError(it) })
    }

    fun loadMore() {
        if (shouldLoadMore()) {
            // Set before subscribing, so repeated scroll events return early while this request
            // runs.
            loadingMore = true
            disposables += getLoadMoreSource()
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { events.value = LoadingState.SHOW_LOADING }
                .doOnSuccess { handleCanLoadMore(it) }
                .doOnError { events.value = LoadingState.HIDE_LOADING }
                .doAfterSuccess { loadMoreFailed = false }
                .doFinally {
                    loadingMore = false
                    events.value = LoadingState.HIDE_LOADING
                }
                .subscribe(
                    { onLoadMoreResult(it) },
                    { if (!isLoadMoreFailed()) { onLoadMoreError(it); loadMoreFailed = true } }
                )
        }
    }

    protected fun isLoadMoreFailed() = loadMoreFailed

    /**
     * Passing false lets loadMore try again after a failure.
     */
    fun setLoadMoreFailed(isLoadMoreFailed: Boolean) {
        loadMoreFailed = isLoadMoreFailed
    }
}
