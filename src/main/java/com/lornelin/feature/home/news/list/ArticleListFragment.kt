/*
 * Shows one paged, bookmarkable list of news articles for the ArticleListType passed in the
 * fragment arguments. onCreateView inflates the binding. onViewCreated then reads the type, builds
 * this fragment's ArticleListViewModel and fetches the parent's NewsViewModel. It also creates the
 * adapter and wires the recycler, and finally observeViewModel connects the view model's LiveData
 * to the adapter and to handleEvent. Tab events from the parent refresh or reload the list only
 * when they name this list's type, and load failures show a server error whose retry repeats the
 * failed call. onDestroyView detaches observers and the adapter and clears the binding.
 */
package com.lornelin.feature.home.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.lornelin.EmptyNewsPlaceholderBinding
import com.lornelin.NewsListBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.core.data.model.business.Article
import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.news.NewsViewModel
import com.lornelin.feature.home.news.comments.ArticleCommentListActivity
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.shared.ArticleFeedAdapter
import com.lornelin.feature.home.news.shared.ShareArticleBottomSheet
import com.lornelin.feature.home.news.shared.toArticleDetailOriginType
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.binding.setCompoundDrawables
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.smoothScrollToTop

class ArticleListFragment : RyaltoFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so view work runs only while a view
     * exists.
     */
    private var binding: NewsListBinding? = null

    /**
     * Must be assigned before onViewCreated, where createFactory is called with the list type.
     */
    lateinit var viewModelFactoryBuilder: ArticleListFactoryProvider
    private lateinit var viewModel: ArticleListViewModel

    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Assigned only when the parent fragment is a RyaltoFragment; observeViewModel and
     * onDestroyView read it afterwards, so they rely on that parent.
     */
    private lateinit var parentViewModel: NewsViewModel
    private lateinit var articlesAdapter: ArticleFeedAdapter

    /**
     * Only EmptyState changes content here; if stateView is null, nothing is drawn.
     */
    private fun renderState(state: DynamicStateLayout.State, binding: NewsListBinding) {
        when (state) {
            DynamicStateLayout.State.EmptyState -> binding.stateLayout.stateView?.let { showEmptyState(it) }
            else -> Unit
        }
    }

    /**
     * Each failure state is paired with a retry lambda that repeats the same view model call, for
     * example LoadMoreFailure retries loadMore rather than a full load.
     */
    private fun handleEvent(event: ArticleListViewModel.ArticleListState) {
        if (event is ArticleListViewModel.ArticleListState.LoadFailure) {
            showServerError({ viewModel.load() }, event.serverErrorException)
        } else if (event is ArticleListViewModel.ArticleListState.LoadMoreFailure) {
            showServerError({ viewModel.loadMore() }, event.serverErrorException)
        } else if (event is ArticleListViewModel.ArticleListState.ForceRefreshFailure) {
            showServerError({ viewModel.refresh() }, event.serverErrorException)
        } else if (event is ArticleListViewModel.ArticleListState.UpdateBookmarkState) {
            // A bookmark change redraws just that article instead of submitting a new list.
            articlesAdapter.refreshArticle(event.article)
        } else if (event is ArticleListViewModel.ArticleListState.UpdateBookmarkFailure) {
            showServerError(
                    { viewModel.toggleBookmark(event.article) },
                    event.serverErrorException)
        } else if (event is ArticleListViewModel.ArticleListState.MyOrganizationHasContent) {
            // postValue hands the flag to the parent view model asynchronously on the main thread.
            parentViewModel.refreshRequests.postValue(event.hasContent)
        }
    }

    private fun createArticlesAdapter(): ArticleFeedAdapter {
        val timeFormatter = TimeFormatter(requireContext())

        // The second argument is false only for the favourite list.
        val adapter = ArticleFeedAdapter(
                timeFormatter,
                viewModel.listType != ArticleListType.FAVOURITE,
                { viewModel.toggleBookmark(it) },
                {
                    // Looking up the tag first keeps a second tap from stacking another share
                    // sheet on top of an open one.
                    val existingShareBottomSheet =
                            childFragmentManager.findFragmentByTag("ArticleShareTagFromArticleListTag")
                    if (existingShareBottomSheet == null) {
                        ShareArticleBottomSheet.newInstance(it)
                                .show(childFragmentManager, "ArticleShareTagFromArticleListTag")
                    }
                },
                {
                    requireContext().startActivity(ArticleCommentListActivity.createIntent(requireContext(), it))
                }
        )
        // ReachedEnd asks for the next page; Idle clears the view model's load-more failure flag.
        adapter.loadMoreListener = {
            when (it) {
                is PagingAdapter.LoadMoreState.ReachedEnd -> viewModel.loadMore()
                is PagingAdapter.LoadMoreState.Idle -> viewModel.setLoadMoreFailed(false)
            }
        }
        adapter.setItemClickListener {
            // The click callback gives a position, which is also forwarded to the detail screen.
            val article = adapter.getItem(it)
            startActivity(
                    ArticleDetailActivity.getStartIntent(requireContext(), article,
                            viewModel.listType.toArticleDetailOriginType(), position = it))
        }
        return adapter
    }

    private fun observeViewModel(binding: NewsListBinding) {
        binding.stateLayout.setStateListener { renderState(it, binding) }

        // These three are observed with the fragment as owner, so they outlive the view and are
        // removed explicitly in onDestroyView.
        viewModel.articles.observe(this, AdapterListObserver(articlesAdapter))
        viewModel.events.observe(this, AdapterUpdateObserver(articlesAdapter))
        viewModel.listStates.observe(this, Observer { it?.let { handleEvent(it) } })

        parentViewModel.tabEvents.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it is NewsViewModel.TabEvent.ForceLoadTab) {
                    if (it.listType == viewModel.listType) {
                        // Clearing the shared value consumes the event so it is not handled again.
                        // The null this posts is ignored by the check above.
                        parentViewModel.tabEvents.value = null
                        // An offset of 0 means the list is already at the top, so it refreshes at
                        // once. Otherwise it scrolls up first and refreshes on arrival.
                        if (binding.recycler.computeVerticalScrollOffset() == 0) {
                            viewModel.refresh()
                        } else {
                            binding.recycler.smoothScrollToTop()
                            // Refresh once the list has scrolled back to the top
                            binding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    // The listener removes itself after the first refresh, so
                                    // later scrolls back to the top do not refresh again.
                                    if (recyclerView.computeVerticalScrollOffset() == 0) {
                                        viewModel.refresh()
                                        binding.recycler.removeOnScrollListener(this)
                                    }
                                }
                            })
                        }
                    }
                } else if (it is NewsViewModel.TabEvent.UpdateTab) {
                    if (it.listType == viewModel.listType) {
                        parentViewModel.tabEvents.value = null
                        val stateEvent = viewModel.layoutState.value
                        // UpdateTab reloads only after a network error state or for the favourite
                        // list; other states are left as they are.
                        when {
                            stateEvent is DynamicStateLayout.State.ErrorState.NetworkErrorState ||
                                    viewModel.listType == ArticleListType.FAVOURITE -> viewModel.load()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fills the shared placeholder per list type. Only the professional list hides the description
     * line.
     */
    private fun showEmptyState(stateView: View) {
        val emptyPlaceholderBinding = EmptyNewsPlaceholderBinding.bind(stateView)
        when (viewModel.listType) {
            ArticleListType.PROFESSIONAL -> {
                emptyPlaceholderBinding.description.visibility = View.GONE
                emptyPlaceholderBinding.label
                        .setText(R.string.news_feed_professional_empty_label)
            }
            ArticleListType.MY_ORGANIZATION -> {
                emptyPlaceholderBinding.description.visibility = View.VISIBLE
                emptyPlaceholderBinding.description
                        .setText(R.string.news_feed_my_organization_empty_description)
                emptyPlaceholderBinding.label
                        .setText(R.string.news_feed_my_organization_empty_label)
            }
            ArticleListType.FAVOURITE -> {
                emptyPlaceholderBinding.description.visibility = View.VISIBLE
                emptyPlaceholderBinding.description
                        .setText(R.string.news_feed_favourite_empty_description)
                emptyPlaceholderBinding.label
                        .setText(R.string.news_feed_favourite_empty_label)
            }
        }.exhaustive

        // The favourite list gets the star drawable and every other type gets the articles
        // drawable.
        setCompoundDrawables(emptyPlaceholderBinding.label,
                0,
                if (viewModel.listType == ArticleListType.FAVOURITE) {
                    R.drawable.ic_favourite_empty_star
                } else {
                    R.drawable.ic_articles_empty
                },
                0, 0, 0)
    }

    /**
     * The favourite list is refreshed on every resume, so bookmarks toggled on other screens show
     * up.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.listType == ArticleListType.FAVOURITE) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped entirely if onCreateView did not inflate a binding.
        binding?.let { binding ->
            val type = (arguments ?: throw NewInstanceNotUsedException())
                    .getSerializable("listTypeExtra") as ArticleListType

            // Missing arguments throw NewInstanceNotUsedException, so the fragment must be built
            // through newInstance, which stores the type under the same key.
            val viewModelFactory = viewModelFactoryBuilder.createFactory(type)
            // Scoped to this fragment's own store, so each list type keeps a separate view model.
            this.viewModel = ViewModelProvider(viewModelStore, viewModelFactory)
                    .get(ArticleListViewModel::class.java)

            binding.lifecycleOwner = viewLifecycleOwner
            binding.newsList = viewModel

            (parentFragment as? RyaltoFragment)?.let {
                // Scoped to the parent, so every sibling list shares one NewsViewModel and its
                // tabEvents.
                this.parentViewModel = ViewModelProvider(it)
                        .get(NewsViewModel::class.java)
            }

            // Created after the view model because the adapter setup reads viewModel.listType.
            this.articlesAdapter = createArticlesAdapter()

            binding.recycler.run {
                layoutManager = LinearLayoutManager(context)
                adapter = articlesAdapter
                // Preloads images for up to 10 items ahead of the visible ones.
                addOnScrollListener(RecyclerViewPreloader(GlideRequestFactory.with(this),
                        articlesAdapter, articlesAdapter.preloader, 10))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Counts only user drags; programmatic scrolls such as smoothScrollToTop
                        // never enter the dragging state.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            analyticsManager.trackNewsListScroll()
                        }
                    }
                })
            }

            binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)

            observeViewModel(binding)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.article_list_fragment, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // These observers were registered with the fragment as owner, so without removal a
        // recreated view would add a second set.
        viewModel.articles.removeObservers(this)
        viewModel.listStates.removeObservers(this)
        viewModel.events.removeObservers(this)
        parentViewModel.tabEvents.removeObservers(this)

        binding?.run {
            // Detaching the adapter lets the recycler and its views be released along with the
            // binding.
            recycler.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * The list type goes into the arguments Bundle, which onViewCreated reads back.
         */
        fun newInstance(listType: ArticleListType) : ArticleListFragment {
            val fragment = ArticleListFragment()
            val arguments = Bundle().apply {
                putSerializable("listTypeExtra", listType)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Feeds each non-null value to the adapter as a List<Article>. The cast is unchecked, so the
     * observed LiveData must hold such a list.
     */
    class AdapterListObserver<T>(
            private val adapter: ArticleFeedAdapter
    ) : Observer<T> {

        override fun onChanged(data: T) {
            if (data != null) {
                adapter.submitList(data as List<Article>)
            }
        }
    }

    /**
     * Forwards each non-null value to the adapter as a LoadingState; the cast fails at runtime for
     * any other type.
     */
    class AdapterUpdateObserver<T>(
            private val adapter: ArticleFeedAdapter) : Observer<T> {

        override fun onChanged(data: T) {
            if (data != null) {
                adapter.handleEvent(data as LoadingState)
            }
        }
    }
}
