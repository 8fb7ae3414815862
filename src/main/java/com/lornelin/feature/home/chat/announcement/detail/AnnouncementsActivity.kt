/*
 * Shows the announcement list in a RecyclerView fed by the view model's LiveData, with a menu
 * action to compose a new announcement for privileged admins. onCreate binds the layout, builds
 * the adapter, and observes the current user, scroll position and items. Only for the PUBNUB
 * provider does it also wire loading state, errors, loading-row events and paging on upward
 * scroll. onResume starts listening and subscribes to the event bus, and onPause stops both, so
 * the filter result that opens the composer is handled only while the activity is resumed.
 */
package com.lornelin.feature.home.chat.announcement.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.StateRecyclerBinding
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.EventBus
import com.lornelin.component.conversation.ChatManager
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.tintDrawable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AnnouncementsActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: BaseAnnouncementDetailViewModel<*>
    private lateinit var binding: StateRecyclerBinding

    @Inject
    lateinit var dispatchers: DispatcherProvider

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var bus: EventBus

    /**
     * Set in onResume and disposed and cleared in onPause, so at most one bus subscription is live
     * at a time.
     */
    private var busDisposable: Disposable? = null

    override fun getRootView(): View = binding.root

    /**
     * Up navigation goes to the home screen opened on the messages page chosen from user
     * preferences; the !! throws if putCurrentPage returns null.
     */
    override fun getParentIntent(): Intent = HomeActivity.putCurrentPage(
        super.getParentIntent(),
        HomePage.getMessagesPageId(sharedPreferencesManager)
    )!!

    companion object Launcher {
        /**
         * The extra is read back in onCreate to show a sent confirmation and defaults to false.
         */
        fun createIntent(
            context: Context,
            shouldShowConfirmationSnackbar: Boolean = false
        ): Intent = context.intent(AnnouncementsActivity::class)
            .putExtra(
                "shouldShowConfirmationSnackbarExtra",
                shouldShowConfirmationSnackbar
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before getRootView or any observer
        // touches it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcements)
        setToolbarAsActionBar(binding.toolbar, titleRes = R.string.announcements)
        // This is always an AnnouncementDetailViewModel held as the base type. The cast in the
        // PUBNUB branch below relies on that.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)
            .get(AnnouncementDetailViewModel::class.java)
        val adapter = AnnouncementsAdapter(object : DiffUtil.ItemCallback<AnnouncementItem>() {
            // Rows are matched by title, which is the conversation id, so two rows from the same
            // conversation count as the same item.
            override fun areItemsTheSame(
                oldItem: AnnouncementItem,
                newItem: AnnouncementItem
            ): Boolean = oldItem.title == newItem.title

            // Uses data class equality, which covers the wrapped metadata and, for unsupported
            // rows, the placeholder resource.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: AnnouncementItem,
                newItem: AnnouncementItem
            ): Boolean = oldItem == newItem
        }) {
            // This runs for every bound row and tells the chat manager that an announcement is
            // shown.
            viewModel.chatManager.onAnnouncementShown(it)
        }
        binding.recycler.adapter = adapter
        // Whether the menu action appears depends on the current user, so the menu is rebuilt on
        // each change.
        viewModel.currentUser.observe(this, Observer {
            invalidateOptionsMenu()
        })
        // The value is used as a scroll target position; null values are ignored.
        viewModel.itemCount.observe(this, Observer { pos ->
            pos?.let {
                binding.recycler.scrollToPosition(pos)
            }
        })
        viewModel.items.observe(this, Observer { items ->
            if (items != null) {
                adapter.submitList(items)
            }
        })

        // Android keeps the launching intent across recreation, so the confirmation appears again
        // whenever the activity is recreated with the flag set.
        if (intent.getBooleanExtra("shouldShowConfirmationSnackbarExtra", false)) {
            showMessage(R.string.chat_announcement_sent, 0)
        }

        // Loading states, errors, the loading row and paging are wired only for PUBNUB; other
        // providers get just the list observers above.
        if (viewModel.chatManager.getProvider() == ChatManager.ProviderType.PUBNUB) {
            val pnViewModel = viewModel as AnnouncementDetailViewModel
            pnViewModel.loadingState.observe(this, Observer { state ->
                if (state != null) {
                    binding.stateLayout.state = state
                }
            })
            // The retry listener is attached each time the layout enters NETWORK_ERROR, and a
            // retry calls loadAnnouncements.
            binding.stateLayout.setOnStateChangedListener { state ->
                when (state) {
                    StateLayout.State.NETWORK_ERROR -> binding
                        .stateLayout
                        .setOnNetworkErrorTryAgainListener(pnViewModel::loadAnnouncements)
                    else -> {
                    }
                }
            }
            // A server error offers a retry that calls loadMore rather than loadAnnouncements.
            pnViewModel.errorEvent.observe(this, Observer { e ->
                handleServerErrorWithRetry(e) {
                    pnViewModel.loadMore()
                }
            })
            // SHOW_LOADING and HIDE_LOADING add or remove the adapter's trailing loading row.
            pnViewModel.actionEvents.observe(this, Observer { event ->
                if (event != null) {
                    adapter.handleEvent(event)
                }
            })
            binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every upward scroll event near the top, so loadMore can be
                    // called many times in a row; for example, scrolling up with row 10 first
                    // visible triggers it, while row 20 does not.
                    if (dy < 0 && (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 15) {
                        pnViewModel.loadMore()
                    }
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The action is inflated only when the admin flag is set and the user is privileged; true
        // is returned either way.
        if (viewModel.bankAdminFlag.get() && viewModel.isCurrentUserPrivileged()) {
            menuInflater.inflate(R.menu.announcements_detail, menu)
            val sendNewAnnouncementButton = menu.findItem(R.id.send_new_announcement)
            sendNewAnnouncementButton.icon?.tintDrawable(getColorCompat(android.R.color.white))
        }
        return true
    }

    private fun showUserFilter() {
        // The tap is tracked each time, even when the sheet is already showing.
        analyticsManager.trackMessagingNewAnnouncement()
        // The tag lookup stops repeated taps from stacking a second bottom sheet.
        if (supportFragmentManager.findFragmentByTag("UserFilterTagFromAnnouncementListTag") == null) {
            UserFilterBottomSheet.newInstance(
                parentId = null,
                userFilterType = FilterType.ANNOUNCEMENT
            ).show(supportFragmentManager, "UserFilterTagFromAnnouncementListTag")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_new_announcement -> {
                showUserFilter()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeBus() {
        // A FilterResultEvent from the bottom sheet opens the composer with the chosen filter;
        // other events are ignored.
        busDisposable = bus.events.subscribe { any ->
            when (any) {
                is UserFilterBottomSheet.FilterResultEvent ->
                    startActivity(NewAnnouncementActivity.createIntent(this, any.filter))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopListening()
        busDisposable?.dispose()
        busDisposable = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.startListening()
        observeBus()
    }
}
