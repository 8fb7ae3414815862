/*
 * Displays a shift or offer whose id and started-by-shift flag come from the launching intent, and
 * keeps it current afterwards. onCreate binds the layout to a ShiftDetailViewModel built from the
 * injected factory and builds an OfferDetailViewModel for the expanded card from that view model's
 * preferences, repository and schedulers. It wires listeners and observers first and calls
 * loadFromIntent last, so every observer exists before data arrives. Later reloads go through
 * fetchShift from swipe, retry, snackbar, onResume and a RESULT_OK return from offer detail.
 * onNewIntent reloads only when the new intent carries a different id.
 */
package com.lornelin.feature.home.shift.detail

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ShiftDetailBinding4
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.analytics.SupportTopic
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.offer.detail.OfferDetailViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.BooleanExtraProperty
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.tintDrawable
import com.lornelin.util.managers.DeepLinkManager
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.branch.referral.Branch

/**
 * Shows the details of a shift or offer together with its offers
 */

class ShiftDetailActivity : InjectableRyaltoActivity() {

    /**
     * Neither lateinit field is assigned in this class, so both must be set from outside before
     * onCreate; viewModelFactory is read during onCreate.
     */
    lateinit var deepLinkManager: DeepLinkManager

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: ShiftDetailBinding4
    private lateinit var viewModel: ShiftDetailViewModel

    companion object {
        /**
         * Both values are stored as intent extras through the delegated properties declared below,
         * under the keys "startedByShift" and "shiftOrOfferId".
         */
        fun createIntent(context: Context, id: String, byShift: Boolean): Intent =
                context.intentFor(ShiftDetailActivity::class).apply { this.startedByShift = byShift; this.id = id }

        /**
         * On a null receiver this returns null and changes nothing; otherwise it always sets
         * startedByShift to false before setting the id.
         */
        fun Intent?.withId(id: String): Intent? = this?.apply { startedByShift = false; this.id = id }

        /**
         * These private extension properties read and write extras on the Intent itself, so
         * loadFromIntent sees exactly what createIntent or withId stored.
         */
        private var Intent.startedByShift by BooleanExtraProperty("startedByShift")

        private var Intent.id by StringExtraProperty("shiftOrOfferId")
    }

    /**
     * Passes the two extras unchanged to the view model, which decides what to load.
     */
    private fun loadFromIntent(intent: Intent) = viewModel.start(intent.startedByShift, intent.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //view binding
        binding = DataBindingUtil.setContentView<ShiftDetailBinding4>(this, R.layout.activity_shift_detail)
        // Scoping to viewModelStore returns the same ShiftDetailViewModel after a configuration
        // change.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ShiftDetailViewModel::class.java)
        binding.setViewModel(viewModel)
        // This one is built directly rather than through the provider, so each onCreate creates a
        // new instance.
        val offerDetailViewModel = OfferDetailViewModel(
                SpanFactory(this),
                TimeFormatter(this),
                StringProvider(this),
                viewModel.sharedPreferencesManager,
                viewModel.shiftRepository,
                viewModel.schedulers
        )
        binding.shiftCard.viewModel = offerDetailViewModel

        //setup classic toolbar
        setToolbarAsActionBar(binding.toolbar, titleRes = R.string.shift_detail_title)

        //Setup state change listener
        binding.stateLayout.setOnStateChangeListener {
            // The retry listener is attached only once the state becomes NETWORK_ERROR; retry
            // passes wrapAsLoading true, while swipe and snackbar refreshes pass false.
            if (it == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.setOnNetworkErrorTryAgainListener {
                    viewModel.fetchShift(wrapAsLoading = true)
                }
            }
        }

        //animates layout changes of the scroll view content
        binding.scrollView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        //setup swiperefresh
        binding.swipeRefresh.setColorSchemeResources(R.color.accent, R.color.accent_secondary)
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchShift(wrapAsLoading = false) }

        //shift card will be always in expanded state in this detail page
        binding.shiftCard.setExpanded(true)

        // A tap does nothing until the view model's shift is set.
        binding.searchButton.setOnClickListener {
            (viewModel.shift.get())?.let { shift ->
                startActivity(SearchResultsActivity.createShiftSearchIntent(this, shift))
            }
        }

        //fire on current user change, pass the user's trust to the offer details
        viewModel.currentUser.observe(this, Observer { user ->
            offerDetailViewModel.trust = user?.trust
        })

        //fire on shift or offer load
        viewModel.offers.observe(this, Observer { it?.let { showOffers(it) } })

        //fire on error
        viewModel.errorMessage.observe(this, Observer { error ->
            error?.let {
                // The spinner is hidden here because a failed refresh never reaches the Success
                // branch below.
                showSnackbarAction(error, R.string.try_again, View.OnClickListener { viewModel.fetchShift(wrapAsLoading = false) })
                hideRefreshSpinner()
            }
        })

        //fire on view events
        viewModel.viewEvents.observe(this, Observer {
            // Used as a statement, so any Result subtype other than Success and Error is ignored.
            when (it) {
                is Result.Success<*> -> {
                    dismissSnackbar()
                    hideRefreshSpinner()
                }
                is Result.Error -> handleServerError(serverErrorException = it.exception.toServerErrorException())
            }
        })

        //load the shift or offer given by the intent
        loadFromIntent(intent)
    }

    /**
     * 623 is the same request code used when opening an offer in showOffers; on RESULT_OK the
     * shift is refetched and RESULT_OK is passed on to this activity's own caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            //offer detail request
            623 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchShift(wrapAsLoading = false)
                    setResult(Activity.RESULT_OK)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean =
            menuInflater.inflate(R.menu.shift_detail, menu).run {
                // Tints the support icon white after inflation; the menu is always shown because
                // the block returns true.
                menu.findItem(R.id.ask_support).icon.tintDrawable(getColorCompat(android.R.color.white))
                true
            }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ask_support -> {
                // If no current user is loaded yet, the tap is still consumed but no chat opens.
                viewModel.currentUser.value?.let {
                    openSupportChat(it, SupportTopic.SHIFT_DETAIL)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Adds the default home page id, read from preferences, to the up-navigation intent.
     */
    override fun createParentIntent(): Intent? {
        return HomeActivity.putCurrentPage(
            super.createParentIntent(), HomePage.getDefaultPageId(viewModel.sharedPreferencesManager)
        )
    }

    override fun getSnackbarAnchor(): View {
        return binding.coordinatorLayout
    }

    override fun onResume() {
        super.onResume()
        //refresh an already loaded shift when coming back to this page
        if(viewModel.state.get() == StateLayout.State.NORMAL) {
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchShift(wrapAsLoading = false)
        }
    }

    override fun onStart() {
        super.onStart()
        // A Branch session is started on every onStart with the current intent's data, and the
        // deep link manager runs only when there is no error and the clicked-link flag is true.
        Branch.getInstance().initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null) {
                if (referringParams?.optBoolean("+clicked_branch_link") == true) {
                    deepLinkManager.handleDeepLink(this@ShiftDetailActivity, referringParams)
                }
            }
        }, intent.data, this)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so that later reads of intent, such as intent.data in onStart, see
        // the new intent.
        setIntent(intent)

        if (viewModel.sharedPreferencesManager.userType != BaseUser.UserType.BANK_ADMIN) {
            showSurveyIfNeeded()
        }

        //if deep link, change to other shift details
        with(viewModel) {
            // The check uses the view model's flag, not the new intent's, and reloads only when
            // extras exist and the id differs from the current shift.
            if (isStartedByShift()) {
                intent.extras?.let {
                   if(getCurrentShiftId() != intent.id) loadFromIntent(intent)
                }
            }
        }
    }


    private fun hideRefreshSpinner() {
        binding.swipeRefresh.apply { isRefreshing = false }
    }

    private fun showOffers(offers: List<Offer>) {
        // Clearing first keeps each emission of the offers list from stacking duplicate rows.
        binding.offersContainer.removeAllViews()
        offers.forEach { offer ->
            binding.offersContainer.addView(OfferItemView(this, offer, View.OnClickListener {
                // Each row captures its own offer, so a tap opens that offer's detail and the
                // result comes back through onActivityResult.
                startActivityForResult(OfferDetailActivity.createIntent(this, offer.id), 623)
            }))
        }
    }

}
