/*
 * Shows news search results and keeps them in sync with the screens opened from them. It inflates
 * a data-bound layout, gets NewsSearchViewModel through an injected factory, and puts an
 * ArticleFeedAdapter into a RecyclerView. Three LiveData streams from the view model drive the
 * screen: the article list goes into the adapter, loading states go to the adapter's handleEvent,
 * and search events either refresh an article or show a server error with a retry action. The
 * comment and detail screens are started for result with request codes 30 and 81, and their
 * returned extras patch comment counts and bookmarks in the adapter.
 */
package com.lornelin.feature.home.news.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.NewsSearchBinding
import com.lornelin.core.data.model.business.Article
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.news.comments.ArticleCommentListActivity
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.home.news.shared.ArticleFeedAdapter
import com.lornelin.feature.home.news.shared.ShareArticleBottomSheet
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.setUpEmptyView
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.KeyboardUtils
import javax.inject.Inject

class NewsFeedSearchActivity : InjectableRyaltoActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var binding: NewsSearchBinding

  private lateinit var viewModel: NewsSearchViewModel

  private lateinit var searchAdapter: ArticleFeedAdapter

  // stays true until the list is first scrolled down
  private var searchFocused = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this,
        R.layout.activity_news_feed_search)

    viewModel = ViewModelProvider(viewModelStore, viewModelFactory)
        .get(NewsSearchViewModel::class.java)
    binding.viewModel = viewModel

    // setupRecyclerView must run before observeViewModel, because the observers are built with the
    // lateinit searchAdapter and reading it earlier throws UninitializedPropertyAccessException.
    setupRecyclerView()
    setupListeners()
    observeViewModel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // The keyboard is hidden before finishing so that it does not stay open for the query field
      // after this screen closes.
      KeyboardUtils.hideKeyboard(currentFocus)
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  private fun observeViewModel() {
    viewModel.articles.observe(this,
        SearchResultsObserver(
            searchAdapter))
    viewModel.viewCommands.observe(this,
        ArticleUpdateObserver(
            searchAdapter))
    viewModel.searchEvents.observe(this,
        SearchEventObserver())
  }

  /**
   * Reads the extras returned by the comment screen; with no article id it does nothing. A count
   * of 0 means no comments were written and leaves the adapter alone, while for example 2 calls
   * updateCommentCount(articleId, 2).
   */
  private fun handleCommentResult(result: Intent) {
    val articleId = result.getStringExtra(
        "articleIdExtra") ?: return
    val writtenComments =
      result.getIntExtra("writtenCommentsExtra", 0)
    if (writtenComments != 0) {
      searchAdapter.updateCommentCount(articleId,
          writtenComments)
    }
  }

  /**
   * Applies the detail screen's result in two independent parts. The bookmark is changed only when
   * bookmarkValueChanged is true, and its new value defaults to false. A comment count of 0 is
   * skipped.
   */
  private fun handleArticleUpdateResult(result: Intent) {
    val articleId = result.getStringExtra(
        "updatedArticleId") ?: return
    if (result.getBooleanExtra("bookmarkValueChanged",
            false)) {
      searchAdapter.updateBookmark(articleId,
          result.getBooleanExtra(
              "articleBookmarkNewValue",
              false))
    }
    val newCommentCount =
      result.getIntExtra("newCommentCountExtra", 0)
    if (newCommentCount != 0) {
      searchAdapter.updateCommentCount(articleId,
          newCommentCount)
    }
  }

  private fun setupListeners() {
    binding.searchQuery.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
    // The try-again listener is set again each time the layout enters NETWORK_ERROR, and it
    // restarts the search through resetSearch.
    binding.stateLayout.setOnStateChangeListener { state ->
      if (state == StateLayout.State.NETWORK_ERROR) {
        binding.stateLayout.setOnNetworkErrorTryAgainListener {
          viewModel.resetSearch()
        }
      } else if (state == StateLayout.State.EMPTY) {
        binding.stateLayout.stateView?.let {
          it.setUpEmptyView()
        }
      }
    }
    binding.searchBack.setOnClickListener {
      // The button background is cleared before the shared-element return transition starts.
      binding.searchBack.background = null
      supportFinishAfterTransition()
    }
  }

  private fun setupRecyclerView() {
    val dateHandler =
      TimeFormatter(this)

    // The tag lookup keeps repeated share taps from stacking a second bottom sheet while one is
    // already shown.
    val shareListener = { article: Article ->
      if (supportFragmentManager.findFragmentByTag(
              "articleShareBottomSheetTagFromNewsFeedSearch") == null) {
        ShareArticleBottomSheet.newInstance(
            article)
            .show(supportFragmentManager,
                "articleShareBottomSheetTagFromNewsFeedSearch")
      }
      Unit
    }

    val bookmarkListener = { article: Article ->
      viewModel.toggleBookmark(article)
      Unit
    }

    // Request code 30 must match the branch in onActivityResult that calls handleCommentResult.
    val commentListener = { articleId: String ->
      startActivityForResult(
          ArticleCommentListActivity.newIntent(this,
              articleId),
          30)
      Unit
    }

    val adapter = ArticleFeedAdapter(
        dateHandler = dateHandler,
        bookmarkListener = bookmarkListener,
        shareListener = shareListener,
        commentListener = commentListener)
    // The handler keeps the adapter to find the tapped article and keeps the activity to read the
    // query and start the detail screen.
    adapter.setItemClickListener(SearchItemClickHandler(adapter,
        this))
    searchAdapter = adapter
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@NewsFeedSearchActivity)
      setHasFixedSize(true)
      this.adapter = searchAdapter
      addOnScrollListener(
          LoadMoreScrollListener(
              this))
    }
  }

  override fun getSnackbarAnchor(): View =
    binding.root

  override fun onActivityResult(requestCode: Int,
                                resultCode: Int,
                                data: Intent?) {
    // Only RESULT_OK results are handled. Any other result code, including a cancel, is dropped
    // without calling super, and unknown request codes with OK are passed to super.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        30 -> data?.let { handleCommentResult(it) }
        81 -> data?.let { handleArticleUpdateResult(it) }
        else -> super.onActivityResult(requestCode,
            resultCode,
            data)
      }
    }
  }

  private inner class SearchEventObserver :
      Observer<NewsSearchViewModel.SearchEvent?> {

    override fun onChanged(event: NewsSearchViewModel.SearchEvent?) {
      // Null events are ignored. Each failure branch passes handleServerError a listener that
      // decides what retrying does: reset the search, load the next page, or toggle the bookmark
      // again.
      if (event != null) {
        when (event) {
          is NewsSearchViewModel.SearchEvent.QueryFailed -> {
            handleServerError(RetryClickListener(),
                event.exception)
          }
          is NewsSearchViewModel.SearchEvent.LoadMoreFailed -> {
            handleServerError(
                LoadMoreClickListener(),
                event.exception)
          }
          is NewsSearchViewModel.SearchEvent.UpdateBookmarkState -> {
            searchAdapter.refreshArticle(
                event.article)
          }
          is NewsSearchViewModel.SearchEvent.UpdateBookmarkFailure -> {
            handleServerError(
                ArticleClickListener(
                    event),
                event.serverErrorException)
          }
        }
      }
    }

    // this listener works for bookmark update failures.
    private inner class ArticleClickListener(
      private val event: NewsSearchViewModel.SearchEvent) :
        View.OnClickListener {

      /**
       * The cast holds only because this listener is created only in the UpdateBookmarkFailure
       * branch. The click toggles that article's bookmark again.
       */
      override fun onClick(v: View) {
        viewModel.toggleBookmark(
            (event as NewsSearchViewModel.SearchEvent.UpdateBookmarkFailure)
                .article)
      }
    }

    private inner class RetryClickListener : View.OnClickListener {

      override fun onClick(v: View) {
        viewModel.resetSearch()
      }
    }

    private inner class LoadMoreClickListener : View.OnClickListener {

      override fun onClick(v: View) {
        viewModel.loadMore()
      }
    }
  }

  // we are using a custom loadMoreScrollListener for search.
  // this is because we want to know the scroll directions rather
  // then how much the list has scrolled.
  private inner class LoadMoreScrollListener(
      private val view: RecyclerView
  ) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int) {
      // Any vertical movement hides the keyboard, but only after the list has been scrolled down
      // at least once.
      if (Math.abs(dy) > 0) {
        if (!searchFocused) {
          KeyboardUtils.hideKeyboard(currentFocus)
        }
      }

      // Only downward scrolls clear searchFocused and check for paging.
      if (dy > 0) {
        searchFocused = false
        val layoutManager =
          view.layoutManager as LinearLayoutManager
        val totalItemCount = searchAdapter.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Paging starts within five items of the end. For example, with 20 items the last visible
        // position 15 gives 15 >= 15, so loadMore is called.
        val lastItem =
          lastVisibleItem >= totalItemCount - 5
        // This second test fires when the final item is fully on screen, which also covers lists
        // that the first test would miss.
        val lastIndex =
          layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1
        if (lastItem || lastIndex) {
          viewModel.loadMore()
        }
      }
    }
  }

  private class SearchItemClickHandler(
      private val adapter: ArticleFeedAdapter,
      private val activity: NewsFeedSearchActivity)
      : (Int) -> Unit {

    /**
     * The current query text and the tapped position go to the detail screen with
     * ArticleSectionType.SEARCH. Request code 81 must match the branch in onActivityResult that
     * calls handleArticleUpdateResult.
     */
    override fun invoke(position: Int) {
      val article = adapter.getItem(
          position)

      val query = activity.binding
          .searchQuery.text.toString()
      activity.startActivityForResult(
          ArticleDetailActivity.intentHelper
              .newIntent(activity, article,
                  ArticleSectionType.SEARCH,
                  query, position),
          81)
    }
  }

  private class ArticleUpdateObserver(
      private val adapter: ArticleFeedAdapter)
      : Observer<LoadingState?> {

    /**
     * Null loading states are skipped, and each non-null state is forwarded to the adapter.
     */
    override fun onChanged(event: LoadingState?) {
      event?.let {
        adapter.handleEvent(it)
      }
    }
  }

  private class SearchResultsObserver(
      private val adapter: ArticleFeedAdapter)
      : Observer<List<Article>?> {

    /**
     * A null list is ignored, and each non-null list replaces the adapter's contents through
     * submitList.
     */
    override fun onChanged(articles: List<Article>?) {
      articles?.let {
        adapter.submitList(it)
      }
    }
  }

}
