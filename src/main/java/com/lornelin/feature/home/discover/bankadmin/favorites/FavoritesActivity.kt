/*
 * Lists the user's favorite contractors with swipe to remove, backed by FavoritesViewModel, and
 * turns its events into navigation, snackbars and error handling. A swipe selects the row in the
 * view model and shows an undo snackbar. Removal is committed only when that snackbar is dismissed
 * without undo; undo restores the selection instead. Swiping is detached from the list while a
 * removal or a pull-to-refresh is pending, and reattached on the Idle event, on commit or on undo.
 * Returning from the profile or search screens reloads the list.
 */
package com.lornelin.feature.home.discover.bankadmin.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lornelin.FavoritesBinding
import com.lornelin.FavoritesEmptyStateBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.list.SwipeDeleteCallback
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesViewModel.Event
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.rightnurse.R
import com.lornelin.util.makeColoredSnackbar
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class FavoritesActivity : InjectableRyaltoActivity() {

    private lateinit var binding: FavoritesBinding
    private lateinit var viewModel: FavoritesViewModel

    /**
     * One snackbar is created on the first swipe and reused afterwards, and each swipe gives it a
     * new undo action and callback.
     */
    private var snackbar: Snackbar? = null

    /**
     * Attaching to the RecyclerView enables swipes, and attaching to null disables them.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    /**
     * Results for any other request code go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CONTRACTOR_DETAILS, REQUEST_SEARCH -> {
                // Reload the favorites after returning from the profile or search screen.
                viewModel.refresh(false)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites)
        // The view model comes from this activity's ViewModelStore with the injected factory, so
        // it outlives configuration changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(FavoritesViewModel::class.java)
        binding.viewModel = viewModel

        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(this, R.dimen.second_keyline, true))
        setToolbarAsActionBar(binding.toolbar, homeAsUp = true, titleRes = null)
        setTitle(R.string.discover_favorites)

        // The state view is replaced on each state change, so its buttons are rebound every time.
        binding.stateLayout.setOnStateChangedListener {
            if (it == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.stateView?.findViewById<View>(R.id.error_try_again_button)
                    ?.setOnClickListener {
                        viewModel.refresh(true)
                    }
            } else if (it == StateLayout.State.EMPTY) {
                binding.stateLayout.stateView?.run {
                    val emptyStateBinding = FavoritesEmptyStateBinding.bind(this)
                    val button = emptyStateBinding.searchButton

                    // A missing user counts as unverified and hides the search button. The value
                    // is read once, when the empty state appears.
                    val isVerified = viewModel.userLiveData.value?.verified ?: false
                    if (isVerified) {
                        emptyStateBinding.searchButton.setOnClickListener {
                            startActivityForResult(
                                SearchPreferencesActivity.createIntent(this@FavoritesActivity),
                                REQUEST_SEARCH
                            )
                        }
                    }
                    button.visibility = if (isVerified) View.VISIBLE else View.GONE
                }
            }
        }
        binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)
        binding.refreshLayout.setOnRefreshListener {
            // Swipes stay off during the reload until the view model emits Idle.
            itemTouchHelper.attachToRecyclerView(null)
            viewModel.refresh(true)
        }

        itemTouchHelper = ItemTouchHelper(SwipeToRemoveCallback(this))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        viewModel.events.observe(this, Observer { event ->
            when (event) {
                Event.Idle -> {
                    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                }

                is Event.AdapterItemClicked -> {
                    startActivityForResult(
                        OtherProfileActivity.createIntentWithDetails(
                            this@FavoritesActivity,
                            event.contractor.id,
                            event.contractor.profileImage,
                            event.contractor.name
                        ),
                        REQUEST_CONTRACTOR_DETAILS
                    )
                }

                is Event.SnackbarMessage -> {
                    // An actionMessage of 0 means the message has no action. Otherwise the action
                    // retries the load.
                    if (event.actionMessage != 0) {
                        showSnackbarAction(
                            event.message,
                            event.actionMessage,
                            View.OnClickListener {
                                viewModel.refresh(true)
                            }
                        )
                    } else {
                        showMessage(event.message, 0)
                    }
                }

                is Event.Error -> handleServerError(serverErrorException = event.serverErrorException)
            }
        })

        // Initial load; onActivityResult later reloads with false instead.
        viewModel.refresh(true)
    }

    /**
     * Dismissing here fires UndoSnackbarCallback, which commits a pending removal unless undo was
     * pressed.
     */
    override fun onPause() {
        super.onPause()
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    /**
     * The parent intent carries the home page id read from preferences; the !! throws if
     * putCurrentPage returns null.
     */
    override fun getParentIntent(): Intent {
        return HomeActivity.putCurrentPage(
            super.getParentIntent(),
            HomePage.getPageId(viewModel.sharedPreferencesManager))!!
    }

    inner class SwipeToRemoveCallback(context: Context)
        : SwipeDeleteCallback(context) {

        /**
         * Reset on each swipe, set by UndoClickListener and read by UndoSnackbarCallback to decide
         * whether to commit.
         */
        private var undoPressed = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
            undoPressed = false
            // The position is kept so that undo can scroll back to the restored row.
            val position = viewHolder.adapterPosition
            viewModel.selectPosition(position)

            if (snackbar == null) {
                snackbar =
                    makeColoredSnackbar(
                        binding.root,
                        getString(R.string.favorite_removed),
                        Snackbar.LENGTH_LONG
                    )
            }

            val undoSnackbarCallback = UndoSnackbarCallback()

            snackbar?.run {
                setAction(
                    getString(R.string.undo),
                    UndoClickListener(this, this@SwipeToRemoveCallback, position, undoSnackbarCallback)
                )
                addCallback(undoSnackbarCallback)
                show()
            }

            // Disabled so a second row can't be swiped while this removal is undecided.
            itemTouchHelper.attachToRecyclerView(null)
        }

        /**
         * Callbacks pile up on the reused snackbar, one per swipe. For example, after two swipes
         * the first callback already has handled true, so only the second can commit.
         */
        inner class UndoSnackbarCallback : BaseTransientBottomBar.BaseCallback<Snackbar>() {

            private var handled: Boolean = false

            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                // The removal is committed only when the snackbar is dismissed without undo, for
                // example on timeout, on a swipe away or from onPause.
                if (!handled && !isUndoPressed()) {
                    viewModel.removeSelected()
                    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                }
                handled = true
            }
        }

        inner class UndoClickListener(
            private val snackbar: Snackbar,
            private val callback: SwipeToRemoveCallback,
            private val position: Int,
            private val undoCallback: UndoSnackbarCallback
        )
            : View.OnClickListener {

            /**
             * The flag is set before restoring, and removing this swipe's callback keeps the
             * dismissal that follows the click from committing the removal.
             */
            override fun onClick(view: View) {
                callback.setUndoPressed(true)
                viewModel.restoreSelected()
                binding.recyclerView.scrollToPosition(position)
                snackbar.removeCallback(undoCallback)
                itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            }
        }

        fun isUndoPressed(): Boolean {
            return undoPressed
        }

        fun setUndoPressed(undoPressed: Boolean) {
            this.undoPressed = undoPressed
        }
    }

    companion object {
        /**
         * These codes let onActivityResult reload only after the profile or search screens started
         * here.
         */
        private const val REQUEST_CONTRACTOR_DETAILS = 43
        private const val REQUEST_SEARCH = 44

        fun createIntent(context: Context) = context.intent(FavoritesActivity::class)
    }
}
