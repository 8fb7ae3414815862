/*
 * Lets the user pick a recipient for an article and send it to them, from a paged list built by
 * ArticleShareViewModel. onCreate builds a SharedArticleModel from the intent extras and gets the
 * view model through the injected factory. It then wires LiveData observers that push list items,
 * loading toggles and share events into one PagedTypedAdapter. Scrolling hides the keyboard and
 * asks for more items near the end of the list. Filter changes arrive from the event bus while
 * resumed, from NewGroupActivity through onActivityResult with request code 44, or from the filter
 * summary row.
 */
package com.lornelin.feature.home.chat.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortaza.typedrecyclerviewadapter.PagedTypedAdapter
import com.lornelin.AppBarRecyclerBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.chat.contacts.NewGroupActivity
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupDelegate
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupItem
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.chat.share.ArticleShareViewModel.ShareEvent
import com.lornelin.feature.home.chat.share.forward.ForwardRecipientAdapter
import com.lornelin.feature.home.chat.share.preview.SharePreviewAdapter
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.filtersummary.FilterSummaryAdapter
import com.lornelin.feature.shared.list.loading.LoadingAdapter
import com.lornelin.feature.shared.list.sectiontitle.SectionTitleAdapter
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.feature.shared.search.SearchRevealAnimator
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.smoothScrollToTop
import com.lornelin.util.extensions.tintDrawable
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs

class ArticleShareActivity : InjectableRyaltoActivity() {

    /**
     * createIntent sets all three extras that onCreate later reads back as non-null Strings
     * through the delegated Intent properties below.
     */
    companion object Extras {

        private val articleIdExtra = IntentExtraProperty.StringExtraProperty("articleIdExtra")
        private val articleThumbnailExtra = IntentExtraProperty.StringExtraProperty("articleThumbnailExtra")
        private val titleExtra = IntentExtraProperty.StringExtraProperty("titleExtra")

        /**
         * Private extension properties on Intent, delegated to the extra properties above;
         * createIntent assigns them and onCreate reads them.
         */
        private var Intent.articleId: String by articleIdExtra
        private var Intent.articleThumbnail: String by articleThumbnailExtra
        private var Intent.title: String by titleExtra

        fun createIntent(context: Context, articleId: String, articleThumbnail: String, title: String): Intent {
            return context.intentFor(ArticleShareActivity::class).apply {
                this.articleId = articleId
                this.articleThumbnail = articleThumbnail
                this.title = title
            }
        }
    }

    /**
     * Its createFactory takes the SharedArticleModel, so the view model it builds is bound to this
     * article.
     */
    @Inject
    lateinit var articleShareViewModelFactoryBuilder: ArticleShareViewModelFactory
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var bus: EventBus

    private lateinit var binding: AppBarRecyclerBinding
    private lateinit var viewModel: ArticleShareViewModel
    /**
     * Opens and closes the search field in the toolbar; it is built in onCreate with the view
     * model, whose isSearchEnabled value the rest of the class reads.
     */
    private lateinit var filterAndSearchToolbarToolbarDelegate: SearchRevealAnimator
    /**
     * Holds the bus subscription only between onResume and onPause; it is disposed and nulled on
     * pause, so each resume makes a fresh one.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_share)

        val articleId = intent.articleId
        val articleThumbnail = intent.articleThumbnail
        val title = intent.title
        // The constructor takes id, title, thumbnail, an order different from createIntent's
        // parameters.
        val sharedArticle = SharedArticleModel(articleId, title, articleThumbnail)

        // A ViewModelProvider over viewModelStore returns the existing view model after a
        // configuration change, so the factory only builds one when none is stored yet.
        viewModel = ViewModelProvider(
            viewModelStore,
            articleShareViewModelFactoryBuilder.createFactory(sharedArticle)
        ).get(ArticleShareViewModel::class.java)
        binding.viewModel = viewModel
        // Lets the data-bound layout observe the view model's LiveData with this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        filterAndSearchToolbarToolbarDelegate = SearchRevealAnimator(this, viewModel)
        val toolbar = binding.filterSearchToolbar.toolbar
        setToolbarAsActionBar(toolbar, titleRes = R.string.contacts)

        val adapter = createAdapter()
        setupRecyclerView(adapter)
        /* Scroll to top after submitting data. **/
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // An insert at position 0 means items went in at the top, as when a new list is set;
            // appends further down from loading more do not scroll.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.smoothScrollToTop()
                }
            }

        })

        // Null list values are ignored rather than clearing the adapter.
        viewModel.getContentList().observe(this, Observer {
            adapter.setItems(it ?: return@Observer)
        })

        viewModel.events.observe(this, Observer {
            if (it != null) {
                when (it) {
                    // Loading events only show or hide the adapter's loading row; null events are
                    // skipped.
                    LoadingState.HIDE_LOADING -> adapter.hideLoading()
                    LoadingState.SHOW_LOADING -> adapter.showLoading()
                }.exhaustive
            }
        })

        viewModel.getEvents2().observe(this, Observer {
            handleViewState(it ?: return@Observer)
        })

        binding.filterSearchToolbar.searchIcon.setOnClickListener {
            showFilterSearchToolbar()
        }

        // If search was already on, for example when the view model survived recreation, the
        // search field is reopened; post queues the call on the root view so it runs after
        // onCreate has finished.
        if (viewModel.isSearchEnabled().value == true) {
            binding.root.post {
                filterAndSearchToolbarToolbarDelegate.openSearch(this, toolbar, binding.filterSearchToolbar.searchQuery)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.user_and_place_search_filter, menu)
        // The menu reflects the current search state: while searching, the search item is hidden
        // and the filter icon gets the dark tint; otherwise both icons are tinted white.
        val isSearching = viewModel.isSearchEnabled().value == true

        val searchItem = menu.findItem(R.id.search)
        if (isSearching) {
            searchItem.isVisible = false
        } else {
            searchItem.icon.tintDrawable(getColorCompat(R.color.white))
        }

        val filterItem = menu.findItem(R.id.filter)
        val iconColor = getColorCompat(if (isSearching) R.color.icon_dark_tint else R.color.white)
        filterItem.icon.tintDrawable(iconColor)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // let { true } runs the Unit-returning call and then reports the item as handled.
            R.id.filter -> onShowUserFilter().let { true }
            R.id.search -> filterAndSearchToolbarToolbarDelegate.openSearch(
                this,
                binding.filterSearchToolbar.toolbar,
                binding.filterSearchToolbar.searchQuery
            ).let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The up arrow calls super.onBackPressed directly, bypassing this class's onBackPressed, so an
     * open search is not closed first.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onBackPressed() {
        // Back first closes an open search; the activity is only left when search was not open.
        if (!hideSearchIfShown()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        disposable = bus.events.subscribe {
            // Every bus event reaches this subscriber, but only FilterResultEvent is applied;
            // events posted while paused are not received.
            if (it is UserFilterBottomSheet.FilterResultEvent) {
                viewModel.updateFilter(it.filter)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 44 is the request code passed to startActivityForResult from the new-group row. A result
        // carrying a created conversation id gets the article sent there; otherwise the final
        // filter from the group screen is applied. Other request codes, and 44 without RESULT_OK,
        // go to super.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val conversationId = NewGroupActivity.findCreatedConversationId(data)
                if (conversationId != null) {
                    viewModel.sendArticleToConversation(conversationId)
                } else {
                    viewModel.updateFilter(NewGroupActivity.findFinalFilter(data) as UserFilterModel?)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createAdapter() =
        PagedTypedAdapter().apply {
            // One delegate per row type. Recipient rows send to an existing conversation or to a
            // new contact through view model method references, with the current user id taken
            // from the view model's preferences.
            addDelegates(
                ForwardRecipientAdapter(
                    currentUserId = viewModel.sharedPreferencesManager.userId,
                    stringProvider = stringProvider,
                    spanProvider = SpanFactory(this@ArticleShareActivity),
                    sendToExistingConversation = this@ArticleShareActivity.viewModel::sendArticleToConversation,
                    sendToNewContact = this@ArticleShareActivity.viewModel::sendArticleToContact
                ),
                SectionTitleAdapter(),
                NewGroupDelegate { position ->
                    if (getItem(position) == NewGroupItem) {
                        // The group screen starts with the current contact filter, or null when
                        // the filtered contacts LiveData has no value yet.
                        val userFilter = this@ArticleShareActivity.viewModel.getFilteredContacts().value?.filter
                        val intent = NewGroupActivity.createIntent(
                            context = this@ArticleShareActivity,
                            initialFilter = userFilter
                        )
                        startActivityForResult(intent, 44)
                    }
                },
                SharePreviewAdapter(
                    articleItemClick = this@ArticleShareActivity::openSharedArticle,
                    inputWatcherAdapter = object : TextChangeListener {
                        override fun afterTextChanged(editable: Editable) {
                            // Each text change stores the whole message text in the view model.
                            this@ArticleShareActivity.viewModel.setMessageText(editable.toString())
                        }
                    }
                ),
                FilterSummaryAdapter {
                    // The filter summary's callback clears the filter by passing null.
                    this@ArticleShareActivity.viewModel.updateFilter(null)
                },
                LoadingAdapter()
            )
        }

    private fun setupRecyclerView(adapter: PagedTypedAdapter) {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical scroll, up or down, hides the keyboard from whichever view has
                    // focus.
                    if (abs(dy) > 0) {
                        currentFocus?.let { focus ->
                            focus.hideKeyboard()
                        }
                    }
                }
            })
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Downward scrolls check whether to load more; any scroll with dy of zero or
                    // less resets the load-more-failed flag.
                    if (dy > 0) {
                        maybeLoadMore(adapter)
                    } else {
                        viewModel.setLoadMoreFailed(false)
                    }
                }
            })
        }
    }

    private fun maybeLoadMore(adapter: PagedTypedAdapter) {
        val linearLayoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // More is loaded once the last visible row is within 20 of the end, or the last row is
        // fully visible. With 50 items, a last visible position of 30 meets 30 >= 30. With 10
        // items the threshold is -10, so any visible row triggers it.
        if (linearLayoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 20 || linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
            viewModel.loadMore()
        }
    }

    private fun handleViewState(viewState: ShareEvent) {
        // A failed conversation creation shows an error whose retry button sends to the same
        // contactId again.
        when (viewState) {
            is ShareEvent.LoadErrorWithRetry -> handleServerErrorWithRetry(viewState.serverErrorException, viewState.retryAction)
            is ShareEvent.OpenConversation -> startActivity(ChatDetailActivity.intentFor(this, viewState.conversationId))
            is ShareEvent.ConversationCreationFailure -> showError(R.string.something_went_wrong, R.string.try_again, View.OnClickListener {
                viewModel.sendArticleToContact(viewState.contactId)
            })
        }.exhaustive
    }

    private fun onShowUserFilter() {
        // The tag check keeps a second bottom sheet from opening while one is already shown; the
        // sheet starts from the current filter, or null.
        if (supportFragmentManager.findFragmentByTag("shareUserFilterTag") == null) {
            val userFilter = viewModel.getFilteredContacts().value
            UserFilterBottomSheet.newInstance(userFilter?.filter)
                .show(supportFragmentManager, "shareUserFilterTag")
        }
    }

    private fun openSharedArticle() {
        // Opens the article detail for the articleId returned by viewModel.getUser(), in the
        // SHARED section.
        startActivity(ArticleDetailActivity.getStartIntent3(this, viewModel.getUser().articleId, ArticleSectionType.SHARED))
    }

    private fun showFilterSearchToolbar() {
        // Toggles search from the current isSearchEnabled value, restoring the contacts title when
        // closing.
        if (viewModel.isSearchEnabled().value == true) filterAndSearchToolbarToolbarDelegate.closeSearch(
            this,
            binding.filterSearchToolbar.toolbar,
            binding.filterSearchToolbar.reveal,
            binding.filterSearchToolbar.searchQuery,
            R.string.contacts
        ) else filterAndSearchToolbarToolbarDelegate.openSearch(
            this,
            binding.filterSearchToolbar.toolbar,
            binding.filterSearchToolbar.searchQuery
        )
    }

    /**
     * Returns whether search was open, which tells onBackPressed that the press was used to close
     * it.
     */
    private fun hideSearchIfShown(): Boolean {
        val hideSearchEnabled = viewModel.isSearchEnabled().value == true
        if (hideSearchEnabled) {
            /* The button is the same for Search and Cancel Search. */
            showFilterSearchToolbar()
        }
        return hideSearchEnabled
    }
}
