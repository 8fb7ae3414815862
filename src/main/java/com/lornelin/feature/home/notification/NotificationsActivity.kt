/*
 * Shows the signed-in user's notifications in a paged RecyclerView fed by NotificationViewModel.
 * onCreate builds the binding, view model and adapter, then wires the paging callbacks, item
 * clicks and error retries. The view model reports back through three LiveData streams: loading
 * events toggle the adapter footer, notification events trigger error handling or navigation, and
 * list updates are submitted to the adapter. Each navigation branch except ProfileDetail launches
 * a target screen and then finishes this activity.
 */
package com.lornelin.feature.home.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.NotificationsBinding
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.business.Notification
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ColorDividerDecoration
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class NotificationsActivity : InjectableRyaltoActivity() {

    private lateinit var binding: NotificationsBinding
    private lateinit var viewModel: NotificationViewModel

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var sharedPreferencesManager: UserPreferences
    @Inject lateinit var dateHandler: TimeFormatter

    private lateinit var adapter: NotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications)
        setToolbarAsActionBar(
            binding.toolbar,
            homeAsUp = true,
            closeIcon = false,
            titleRes = R.string.home_notifications)

        // Getting the view model from viewModelStore keeps the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(NotificationViewModel::class.java)
        binding.viewModel = viewModel

        // The adapter gets the user type from preferences, along with the date formatter.
        adapter = NotificationAdapter(dateHandler, sharedPreferencesManager.userType)

        binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)

        // This has to come after the adapter is assigned, because the observers call into the
        // lateinit adapter.
        observeViewModel()

        // ReachedEnd asks for the next page, and Idle clears the load-more failure flag. All other
        // states are ignored.
        adapter.loadMoreListener = {
         when (it) {
             is PagingAdapter.LoadMoreState.ReachedEnd -> {
                 viewModel.loadMore()
             }
             is PagingAdapter.LoadMoreState.Idle -> {
                 viewModel.setLoadMoreFailed(false)
             }
             else -> { /* do nothing */ }
         }
        }

        bindItemClicks()

        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NotificationsActivity)
            addItemDecoration(ColorDividerDecoration(this@NotificationsActivity))
            adapter = this@NotificationsActivity.adapter
        }

        // The retry listener is set again each time the layout enters NETWORK_ERROR, and the retry
        // calls load().
        binding.stateLayout.setOnStateChangedListener { state ->
            if (state == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.setOnNetworkErrorTryAgainListener { viewModel.load() }
            }
        }

        // Analytics is sent on every onCreate, including a recreation after a configuration
        // change.
        viewModel.sendAnalytics()
    }

    override fun getSnackbarAnchor(): View = binding.root

    /**
     * Up navigation just closes this screen. Returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The parent intent is tagged with the default home page taken from preferences. The
     * TimesheetDetail branch also launches this intent.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        return HomeActivity.putCurrentPage(
            super.getSupportParentActivityIntent(),
            HomePage.getDefaultPageId(viewModel.getSharedPreferencesManager())
        )
    }

    private fun bindItemClicks() {
        // Dismissal is requested only when isUnmapped is false for the status, which is the case
        // the bindings style as unread.
        adapter.setItemClickListener { position ->
            adapter.getItem(position).let { notification ->
                viewModel.handleNotificationClick(notification)
                if (!Notification.isUnmapped(notification.status)) {
                    viewModel.dismissNotification(notification.id)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Only SHOW_LOADING and HIDE_LOADING matter here. They show or hide the paging footer.
        viewModel.events.observe(
            this@NotificationsActivity,
            Observer { event -> when (event) {
                LoadingState.SHOW_LOADING -> { adapter.showFooter() }
                LoadingState.HIDE_LOADING -> { adapter.hideFooter() }
                else -> { }
            } })

        viewModel.getNotificationEvents().observe(this@NotificationsActivity, NavEventObserver(this))

        viewModel.getNotifications().observe(this@NotificationsActivity, ListObserver(adapter))
    }

    /**
     * Null values are ignored. Each failure type retries the call that failed: LoadMoreException
     * retries loadMore, ForceRefreshException retries refresh, and LoadException retries load.
     */
    private class NavEventObserver<T>(
        private val activity: NotificationsActivity
    ): Observer<T> {
        override fun onChanged(value: T) {
            if (value != null) {
                when (value) {
                    is NotificationViewModel.NotificationEvent.LoadMoreException -> {
                        activity.handleServerError({
                            activity.viewModel.loadMore()
                        }, value.serverErrorException)
                    }
                    is NotificationViewModel.NotificationEvent.ForceRefreshException -> {
                        activity.handleServerError({
                            activity.viewModel.refresh()
                        }, value.serverErrorException)
                    }
                    is NotificationViewModel.NotificationEvent.LoadException -> {
                        activity.handleServerError({
                            activity.viewModel.load()
                        }, value.serverErrorException)
                    }
                    is NotificationViewModel.NotificationEvent.DetailEvent -> {
                        activity.handleNavEvent(value)
                    }
                    is NotificationViewModel.NotificationEvent.ArticleLoadFailed -> {
                        // A failed article load offers an action that reopens the same article by
                        // its id.
                        activity.handleServerErrorWithAction(
                            serverErrorException = value.serverErrorException,
                            actionCallback = {
                                activity.viewModel.openArticle(value.articleId)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Calling exhaustive on the when turns it into an expression, so the compiler rejects it if a
     * DetailEvent case is left out.
     */
    private fun handleNavEvent(navEvent: NotificationViewModel.NotificationEvent.DetailEvent) {
        when (navEvent) {
            // ProfileDetail only finishes this activity and starts no new screen.
            NotificationViewModel.NotificationEvent.DetailEvent.ProfileDetail -> {
                finish()
            }
            is NotificationViewModel.NotificationEvent.DetailEvent.ArticleDetail -> {
                // The article opens with the NOTIFICATION section type at position 0.
                startActivity(
                    ArticleDetailActivity.getStartIntent(
                        context = this@NotificationsActivity,
                        article = navEvent.article,
                        articleSectionType = ArticleSectionType.NOTIFICATION,
                        position = 0
                    )
                )
                finish()
            }
            is NotificationViewModel.NotificationEvent.DetailEvent.OfferDetail -> {
                startActivity(OfferDetailActivity.createIntent(this@NotificationsActivity, navEvent.offerId))
                finish()
            }
            is NotificationViewModel.NotificationEvent.DetailEvent.ShiftDetail -> {
                startActivity(ShiftDetailActivity.createIntent(this@NotificationsActivity, navEvent.shiftId, true))
                finish()
            }
            NotificationViewModel.NotificationEvent.DetailEvent.TimesheetDetail -> {
                // The TO_APPROVE tab value is stored in preferences before the parent home intent
                // is started.
                viewModel.getSharedPreferencesManager().lastSelectedOfferTab = HomeActivity.OfferListTab.TO_APPROVE.value
                startActivity(supportParentActivityIntent)
                finish()
            }
        }.exhaustive
    }

    /**
     * Null emissions are skipped, and every non-null value is cast to a List of Notification
     * before it is submitted.
     */
    private class ListObserver<T>(val adapter: NotificationAdapter): Observer<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: T) {
            if (value != null) {
                adapter.submitList(value as List<Notification>)
            }
        }
    }

}
