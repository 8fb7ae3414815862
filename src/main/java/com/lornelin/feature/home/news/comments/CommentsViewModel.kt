/*
 * Shows an article's comments page by page and lets the user post a new one. The paging overrides
 * hand the base class the Single to run for each load, taking the offset from the size of the
 * current list, and its result callbacks write to _comments and the layout state. sendComment
 * builds a local copy of the comment, posts the text, and on success puts that copy at the top of
 * _comments instead of fetching again. Load-more and post failures go out as one-time
 * CommentsState events rather than through the layout state.
 */
package com.lornelin.feature.home.news.comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.business.ArticleComment
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.list.PagedListViewModel
import com.lornelin.article.interactor.ArticleCommentInteractor
import com.lornelin.article.interactor.CommentsInteractor
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions2.toServerErrorException
import io.reactivex.Single

class CommentsViewModel(
    private val articleId: String,
    private val userRepository: CurrentUserRouter,
    private val loadComments: CommentsInteractor,
    private val createPostComment: ArticleCommentInteractor,
    private val rxSchedulers: RxSchedulers
) : PagedListViewModel<ArticleComment>(rxSchedulers) {

    var commentCount: Int = 0
        private set
    private val _sending = MutableLiveData<Boolean>()
    val sending: LiveData<Boolean>
        get() = _sending
    val commentText = MutableLiveData<String>()
    /**
     * Starts false and becomes true only once commentText holds at least one non-whitespace
     * character.
     */
    val canSend: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(commentText) { value = !commentText.value.isNullOrBlank() }
        value = false
    }
    /**
     * Stores a color resource id, not a color value, so the view must resolve it.
     */
    val sendButtonColor: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(canSend) {
            value = if (canSend.value == true) R.color.accent else R.color.text_secondary
        }
        value = R.color.text_secondary
    }
    private val _senderUser = MutableLiveData<BaseUser>()
    val senderUser: LiveData<BaseUser>
        get() = _senderUser
    private val _events = SingleEventLiveData<CommentsState>()
    val commentEvents: LiveData<CommentsState>
        get() = _events
    private val _comments = MutableLiveData<List<ArticleComment>>()
    val comments: LiveData<List<ArticleComment>>
        get() = _comments

    /**
     * Used as the next page's offset: with 25 comments loaded, load-more asks for comments 25
     * onward.
     */
    override val loadedCount: Int get() = comments.value?.size ?: 0

    override fun getLoadSource(): Single<List<ArticleComment>> =
        loadComments.getComments(articleId, 0, pageSize)

    override fun getLoadMoreSource(): Single<List<ArticleComment>> =
        loadComments.getComments(articleId, loadedCount, pageSize)

    /**
     * Force refresh gives an empty list, and its two callbacks below ignore the result.
     */
    override fun getForceRefreshSource(): Single<List<ArticleComment>> =
        Single.just(listOf())

    override val pageSize: Int
        get() = 25

    /**
     * Errors from the user stream are dropped, so senderUser may stay unset. The first page is
     * requested right away.
     */
    init {
        disposables += userRepository.getUserObservable().scheduleNetworkToUIObservable(rxSchedulers)
            .subscribe(_senderUser::setValue) {
                // Ignored
            }
        load()
    }

    override fun onLoadError(throwable: Throwable) {
        state.set(StateLayout.State.NETWORK_ERROR)
    }

    /**
     * An empty first page switches the layout to EMPTY rather than NORMAL.
     */
    override fun onLoadResult(content: List<ArticleComment>) {
        _comments.value = content
        if (content.isNotEmpty()) {
            state.set(StateLayout.State.NORMAL)
        } else {
            state.set(StateLayout.State.EMPTY)
        }
    }

    override fun onLoadMoreError(throwable: Throwable) {
        _events.value = CommentsState.LoadMoreFailed(throwable.toServerErrorException())
    }

    /**
     * If no first page has arrived yet, _comments.value is null and stays null, so this page is
     * dropped.
     */
    override fun onLoadMoreResult(content: List<ArticleComment>) {
        _comments.value = _comments.value?.toMutableList()?.apply { addAll(content) }
    }

    /**
     * Null or blank text makes this return early. The local id is the hash of the trimmed text, so
     * posting the same text twice gives the same id.
     */
    fun sendComment() {
        val text = commentText.value ?: return
        if (text.trim().isEmpty()) return
        val commentText = text.trim()
        // If no user has arrived yet, an empty BaseUser() is shown as the author.
        val comment = ArticleComment(
            id = commentText.hashCode().toString(),
            content = commentText,
            articleId = articleId,
            user = senderUser.value ?: BaseUser(),
            createdAt = System.currentTimeMillis()
        )
        // _sending is true from subscribe until the post either succeeds or fails.
        val disposable = createPostComment
            .postComment(articleId, commentText)
            .scheduleNetworkToUICompletable(rxSchedulers)
            .doOnSubscribe { _sending.value = true }
            .doFinally { _sending.value = false }
            .subscribe(
                {
                    // The new comment goes in at index 0, so it is shown first.
                    _comments.value = (_comments.value ?: listOf()).toMutableList().apply {
                        add(0, comment)
                    }
                    this.commentText.value = ""
                    // In an error state, load() replaces the list with the server's first page.
                    if (state.get() in listOf(StateLayout.State.NETWORK_ERROR, StateLayout.State.GENERAL_ERROR, StateLayout.State.SERVER_INTERNAL_ERROR)) {
                        load()
                    }
                    //For removing 'EMPTY' state
                    if (state.get() == StateLayout.State.EMPTY)
                        state.set(StateLayout.State.NORMAL)
                    // Counts only the comments posted through this instance, starting at 0.
                    this.commentCount += 1
                },
                {
                    _events.value = CommentsState.CommentFailed(it.toServerErrorException())
                }
            )
        disposables += disposable
    }

    override fun onForceRefreshError(throwable: Throwable) {}

    override fun onForceRefreshResult(content: List<ArticleComment>) {}

    /**
     * Sent through SingleEventLiveData, so each failure is meant for a single handling.
     */
    sealed class CommentsState {
        data class LoadMoreFailed(val serverErrorException: ServerErrorException) : CommentsState()

        data class CommentFailed(val serverErrorException: ServerErrorException) : CommentsState()
    }
}
