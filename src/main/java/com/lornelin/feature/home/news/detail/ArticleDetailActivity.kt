package com.lornelin.feature.home.news.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.NewsDetailBinding
import com.lornelin.analytics.SupportTopic
import com.lornelin.core.data.model.business.Article
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.news.comments.ArticleCommentListActivity
import com.lornelin.feature.home.news.shared.ShareArticleBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.managers.RatingPromptManager

/**
 * Shows one news article in a web view, with its bookmark, share and comments, and a link to the
 * next article of the section it was opened from. The result tells the opener what changed.
 */
class ArticleDetailActivity : InjectableRyaltoActivity() {

    lateinit var appRater: RatingPromptManager

    lateinit var viewModelFactory: ArticleDetailFactoryProvider

    private lateinit var binding: NewsDetailBinding

    private lateinit var viewModel: ArticleDetailViewModel

    private var resumedAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.article_detail_activity)
        setToolbarAsActionBar(binding.toolbar)

        val sectionData = ArticleSectionData(
            intent.getSerializableExtra(EXTRA_SECTION_TYPE) as ArticleSectionType,
            intent.getStringExtra(EXTRA_SECTION_DATA))
        val article = intent.getParcelableExtra<Article>(EXTRA_ARTICLE)
        val articleId = article?.id ?: intent.getStringExtra(EXTRA_ARTICLE_ID).orEmpty()
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory.createFactory(
            articleId, article, sectionData, intent.getIntExtra(EXTRA_POSITION, 0)))
            .get(ArticleDetailViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true

        viewModel.article.observe(this, Observer { article ->
            if (article != null) {
                title = article.title
                if (binding.webView.url != article.contentLink) {
                    binding.webView.loadUrl(article.contentLink)
                }
                invalidateOptionsMenu()
            }
        })
        viewModel.events.observe(this, Observer { event -> event?.let { handleEvent(it) } })

        // The comments button opens the article's comments.
        binding.commentsButton.setOnClickListener {
            startActivityForResult(ArticleCommentListActivity.createIntent(this, articleId), REQUEST_COMMENTS)
        }
        // The next article replaces this one, one further on in the same section.
        binding.nextArticleButton.setOnClickListener {
            viewModel.nextArticle.value?.let { next ->
                viewModel.analyticsManager.trackNewsNext()
                setResult(Activity.RESULT_OK, createResult())
                startActivity(getStartIntent(this, next, sectionData.type, sectionData.extraData,
                    viewModel.articleOffset + 1))
                finish()
            }
        }

        appRater.dialogState.observe(this, Observer {
            if (it != null) {
                appRater.showRatingDialog(this)
            }
        })
    }

    private fun handleEvent(event: ArticleDetailViewModel.ArticleDetailEvent) {
        when (event) {
            ArticleDetailViewModel.ArticleDetailEvent.ArticleLoaded -> {
                invalidateOptionsMenu()
                // Every article read counts towards the app-rating prompt.
                appRater.onArticleRead()
            }
            ArticleDetailViewModel.ArticleDetailEvent.DismissSnackBar -> dismissSnackbar()
            is ArticleDetailViewModel.ArticleDetailEvent.BookmarkActionFailed ->
                handleServerError(View.OnClickListener { viewModel.toggleBookmark() }, event.serverErrorException)
            is ArticleDetailViewModel.ArticleDetailEvent.ContactSupportFailed ->
                handleServerError(View.OnClickListener { viewModel.contactSupport() }, event.serverErrorException)
            is ArticleDetailViewModel.ArticleDetailEvent.ContactSupport ->
                openSupportChat(event.user, SupportTopic.ARTICLE_DETAIL)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.article_detail, menu)
        val article = viewModel.article.value
        menu.findItem(R.id.article_bookmark)?.apply {
            isVisible = article != null
            setIcon(if (article?.isBookmarked == true) R.drawable.ic_star_24dp else R.drawable.ic_star_border_24dp)
        }
        menu.findItem(R.id.article_share)?.isVisible = article != null && !article.isSharingRestricted
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.article_bookmark -> {
            viewModel.toggleBookmark()
            invalidateOptionsMenu()
            true
        }
        R.id.article_share -> {
            viewModel.article.value?.let {
                if (supportFragmentManager.findFragmentByTag(SHARE_TAG) == null) {
                    ShareArticleBottomSheet.newInstance(it).show(supportFragmentManager, SHARE_TAG)
                }
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COMMENTS && resultCode == Activity.RESULT_OK && data != null) {
            val written = data.getIntExtra(ArticleCommentListActivity.EXTRA_WRITTEN_COMMENTS, 0)
            if (written != 0) {
                viewModel.updateCommentCount(written)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        viewModel.addReadingTime(SystemClock.elapsedRealtime() - resumedAt)
        super.onPause()
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, createResult())
        super.finish()
    }

    /**
     * What the opener's list needs to update its item: the bookmark when it changed, and the
     * number of comments written since the article was opened.
     */
    private fun createResult(): Intent {
        val article = viewModel.article.value
        return Intent()
            .putExtra(RESULT_ARTICLE_ID, article?.id)
            .putExtra(RESULT_BOOKMARK_CHANGED, viewModel.hasBookmarkChanged())
            .putExtra(RESULT_BOOKMARK_VALUE, article?.isBookmarked ?: false)
            .putExtra(RESULT_COMMENT_COUNT, (article?.commentsCount ?: 0) - viewModel.commentCount)
    }

    companion object IntentHelper {
        private const val EXTRA_ARTICLE = "article"
        private const val EXTRA_ARTICLE_ID = "articleId"
        private const val EXTRA_SECTION_TYPE = "articleSectionType"
        private const val EXTRA_SECTION_DATA = "articleSectionData"
        private const val EXTRA_POSITION = "articlePosition"
        private const val REQUEST_COMMENTS = 30
        private const val SHARE_TAG = "articleShareBottomSheetTagFromDetail"

        const val RESULT_ARTICLE_ID = "updatedArticleId"
        const val RESULT_BOOKMARK_CHANGED = "bookmarkValueChanged"
        const val RESULT_BOOKMARK_VALUE = "articleBookmarkNewValue"
        const val RESULT_COMMENT_COUNT = "newCommentCountExtra"

        val intentHelper: IntentHelper
            get() = this

        /**
         * The page name the share receiver compares with, to tell shares from this screen apart.
         */
        fun pageName(): String = ArticleDetailActivity::class.java.simpleName

        fun getStartIntent(context: Context, article: Article, articleSectionType: ArticleSectionType,
                           sectionData: String? = null, position: Int): Intent =
            Intent(context, ArticleDetailActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
                .putExtra(EXTRA_SECTION_TYPE, articleSectionType)
                .putExtra(EXTRA_SECTION_DATA, sectionData)
                .putExtra(EXTRA_POSITION, position)

        /**
         * Opens the article by id only; it is fetched (or taken from the cache) on the screen.
         */
        fun getStartIntent3(context: Context, articleId: String, articleSectionType: ArticleSectionType): Intent =
            createIntent(context, articleId, articleSectionType)

        fun createIntent(context: Context, articleResourceId: String, sectionType: ArticleSectionType): Intent =
            Intent(context, ArticleDetailActivity::class.java)
                .putExtra(EXTRA_ARTICLE_ID, articleResourceId)
                .putExtra(EXTRA_SECTION_TYPE, sectionType)

        fun newIntent(context: Context, article: Article, articleSectionType: ArticleSectionType,
                      query: String?, position: Int): Intent =
            getStartIntent(context, article, articleSectionType, query, position)
    }
}
