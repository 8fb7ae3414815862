package com.lornelin.feature.home.news.comments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.CommentsBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.resources.StringProvider

/**
 * Lists an article's comments page by page and lets the reader write one. The result carries the
 * number of comments written, so the opener can update its count.
 */
class ArticleCommentListActivity : InjectableRyaltoActivity() {

    lateinit var dateHandler: TimeFormatter

    lateinit var stringProvider: StringProvider

    lateinit var viewModelFactory: ArticleCommentFactoryProvider

    private lateinit var binding: CommentsBinding

    private lateinit var viewModel: CommentsViewModel

    private lateinit var articleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_comments)
        setToolbarAsActionBar(binding.toolbar)
        setTitle(R.string.news_feed_comments_title)

        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID).orEmpty()
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory.createFactory(articleId))
            .get(CommentsViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        val adapter = CommentsAdapter(dateHandler)
        adapter.loadMoreListener = {
            when (it) {
                is PagingAdapter.LoadMoreState.ReachedEnd -> viewModel.loadMore()
                is PagingAdapter.LoadMoreState.Idle -> viewModel.setLoadMoreFailed(false)
            }
        }
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = adapter

        viewModel.comments.observe(this, Observer { comments -> comments?.let { adapter.submitList(it) } })
        viewModel.commentEvents.observe(this, Observer { event ->
            when (event) {
                is CommentsViewModel.CommentsState.LoadMoreFailed ->
                    handleServerError(View.OnClickListener { viewModel.loadMore() }, event.serverErrorException)
                is CommentsViewModel.CommentsState.CommentFailed ->
                    handleServerError(View.OnClickListener { viewModel.sendComment() }, event.serverErrorException)
                null -> Unit
            }
        })
        // The retry of a failed first load loads the first page again.
        binding.stateLayout.setOnNetworkErrorTryAgainListener { viewModel.load() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun finish() {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(EXTRA_ARTICLE_ID, articleId)
            .putExtra(EXTRA_WRITTEN_COMMENTS, viewModel.commentCount))
        super.finish()
    }

    companion object {
        const val EXTRA_ARTICLE_ID = "articleIdExtra"
        const val EXTRA_WRITTEN_COMMENTS = "writtenCommentsExtra"

        fun createIntent(context: Context, articleId: String): Intent =
            Intent(context, ArticleCommentListActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)

        fun newIntent(context: Context, articleId: String): Intent = createIntent(context, articleId)
    }
}
