/*
 * Shows a paged article feed, binding each row through its own ArticleItemState and routing
 * bookmark, share and comment taps to the listeners passed in. Layouts are chosen by position: an
 * optional latest-article layout at the top, the regular layout, and a loading row just past the
 * last article. The adapter also supplies Glide's ListPreloader with one thumbnail request per
 * position. Callers update single rows through updateBookmark, updateCommentCount and
 * refreshArticle.
 */
package com.lornelin.feature.home.news.shared

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.lornelin.NewsItemBinding
import com.lornelin.NewsItemBinding2
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.core.data.model.business.Article
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

/**
 * RecyclerView adapter for the news article feed.
 *
 * @param showLatest Whether the first item uses the latest-article layout.
 */
class ArticleFeedAdapter(
    private val dateHandler: TimeFormatter,
    private val showLatest: Boolean = false,
    private var bookmarkListener: ((Article) -> Unit)?,
    private var shareListener: ((Article) -> Unit)?,
    private var commentListener: ((String) -> Unit)?
) : PagingAdapter<ViewDataBinding, ArticleItemState, Article>(diffCallback), ListPreloader.PreloadModelProvider<Article> {
    val preloader = ViewPreloadSizeProvider<Article>()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem == newItem
        }
        // Marker payload meaning that only the bookmark flag changed.
        private val bookmarkPayload = Any()
    }

    init {
        // When items are inserted at the head, scroll to the top so they come into view.
        setOnInsertedListener { index, _ ->
            if (index == 0) {
                getRecyclerView()?.scrollToPosition(index)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Dropping the listeners releases the callbacks, and a later tap finds a null listener and
        // does nothing.
        bookmarkListener = null
        shareListener = null
        commentListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, ArticleItemState>, position: Int, payloads: List<Any?>) {
        when (holder.itemViewType) {
            R.layout.news_feed_article_item, R.layout.latest_news_feed_article_item -> {
                // The bookmark payload from refreshArticle only copies the flag, and any other
                // change rebinds the whole article. The loading row matches neither layout and
                // binds nothing.
                if (payloads.contains(bookmarkPayload)) {
                    holder.viewModel?.bookmarked?.set(currentList[position].isBookmarked)
                } else {
                    holder.viewModel?.bind(currentList[position])
                }
            }
        }
    }

    override fun getLayoutId(position: Int): Int = when {
        position == 0 && showLatest -> R.layout.latest_news_feed_article_item
        // With 20 articles, positions 0 to 19 are articles and position 20 is the loading row.
        // Position 0 takes the latest layout only when showLatest is true.
        position == currentList.size -> R.layout.item_loading
        else -> R.layout.news_feed_article_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingAdapter.BindingViewHolder<ViewDataBinding, ArticleItemState> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        fun bindListeners(bookmark: ImageView, share: ImageView, articleImage: ImageView, commentView: TextView) {
            // The position is read at tap time because holders are reused. getOrNull turns -1 or a
            // stale index into null, so the tap is ignored.
            bookmark.setOnClickListener { currentList.getOrNull(viewHolder.adapterPosition)?.let { bookmarkListener?.invoke(it) } }
            share.setOnClickListener { currentList.getOrNull(viewHolder.adapterPosition)?.let { shareListener?.invoke(it) } }
            commentView.setOnClickListener { currentList.getOrNull(viewHolder.adapterPosition)?.let { commentListener?.invoke(it.id) } }
            preloader.setView(articleImage)
        }

        // The two article bindings name their image view differently. Other bindings, such as the
        // loading row, get no listeners.
        when (val binding = viewHolder.binding) {
            is NewsItemBinding2 -> bindListeners(binding.bookmark, binding.share, binding.image, binding.commentCount)
            is NewsItemBinding -> bindListeners(binding.bookmark, binding.share, binding.thumbnail, binding.commentCount)
        }
        return viewHolder
    }

    /**
     * Positions past the list, such as the loading row, preload nothing.
     */
    override fun getPreloadItems(position: Int): List<Article> = currentList.getOrNull(position)?.let { listOf(it) } ?: emptyList()

    override fun getPreloadRequestBuilder(item: Article): RequestBuilder<*>? = item.run { GlideRequestFactory.with(dateHandler.getContext()).load(thumbnail) }

    override fun createViewModel(context: Context, viewType: Int) = ArticleItemState(dateHandler)

    override val loadMoreThreshold: Int = 10

    /**
     * Sets the bookmarked state of the article with the specified id and updates the item.
     *
     * 更新文章列表的某篇文章收藏狀態
     */
    fun updateBookmark(articleId: String, bookmarked: Boolean) {
        // Matches by id, changes the article in place and requests a full rebind. An unknown id
        // does nothing.
        val position = currentList.indexOfFirst { it.id == articleId }
        if (position != -1) {
            currentList[position].isBookmarked = bookmarked
            notifyItemChanged(position)
        }
    }

    /**
     * Adds to the comment count of the article with the specified id and updates the item.
     *
     * 更新文章的評論數量
     */
    fun updateCommentCount(articleId: String, commentCount: Int) {
        val position = currentList.indexOfFirst { it.id == articleId }
        if (position != -1) {
            // Adds to the stored total rather than replacing it, so 4 plus 1 shows 5.
            currentList[position].commentsCount += commentCount
            notifyItemChanged(position)
        }
    }

    fun refreshArticle(article: Article) {
        // Matches by equality and sends the bookmark payload, so only the flag is re-read from the
        // list item.
        val index = currentList.indexOf(article)
        if (index != -1) {
            notifyItemChanged(index, bookmarkPayload)
        }
    }
}
