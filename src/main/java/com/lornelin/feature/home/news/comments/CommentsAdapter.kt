package com.lornelin.feature.home.news.comments

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.business.ArticleComment
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

/**
 * The comments of an article, newest first, with a loading row while the next page loads.
 */
class CommentsAdapter(
    private val dateHandler: TimeFormatter
) : PagingAdapter<ViewDataBinding, CommentItemViewModel?, ArticleComment>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ArticleComment>() {
            override fun areItemsTheSame(oldItem: ArticleComment, newItem: ArticleComment): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ArticleComment, newItem: ArticleComment): Boolean = oldItem == newItem
        }
    }

    override val loadMoreThreshold: Int = 10

    override fun createViewModel(context: Context, viewType: Int): CommentItemViewModel? =
        if (viewType == R.layout.item_news_feed_comment) CommentItemViewModel(dateHandler) else null

    override fun getLayoutId(position: Int): Int =
        if (position == currentList.size) R.layout.item_loading else R.layout.item_news_feed_comment

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, CommentItemViewModel?>, position: Int, payloads: List<Any?>) {
        if (position < currentList.size) {
            holder.viewModel?.bind(currentList[position])
        }
    }
}
