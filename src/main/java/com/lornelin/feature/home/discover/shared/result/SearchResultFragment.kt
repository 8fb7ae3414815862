/*
 * Shows the search results for either a shift or a search preference as a recycler of contractor
 * cards, backed by a DiscoverResultViewModel that a factory builds from whichever of the two
 * arguments the fragment was created with. onViewCreated must create the view model before it
 * wires up the toolbar, the state layout, the recycler and the observers, because each of those
 * reads it. Card taps reach the fragment through an inner listener, which opens a profile, chat,
 * voice call or offer screen, or toggles a favorite. onDestroyView undoes this wiring and drops
 * the binding.
 */
package com.lornelin.feature.home.discover.shared.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lornelin.ButtonLayoutBinding
import com.lornelin.DiscoverResultBinding
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.analytics.SupportTopic
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isBasic
import com.lornelin.util.extensions2.isNurseOrDoctor
import com.lornelin.component.DispatcherProvider
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.SearchPreference
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.discover.DiscoverAdapter
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity
import com.lornelin.feature.home.discover.card.DiscoverCardView
import com.lornelin.feature.home.offer.create.CreateShiftOfferActivity
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.extensions.makeSceneTransitionAnimationFromPairs
import com.lornelin.util.extensions.openSupportChat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResultFragment : RyaltoFragment() {

    companion object {
        private const val SHIFT = "shiftSearch"
        private const val SEARCH_PREFERENCE = "searchPreference"
        /**
         * Request code for the offer screen; onActivityResult matches it to show the sent message.
         */
        private const val REQUEST_CODE_CREATE_OFFER = 53

        /**
         * Only the SHIFT key is set here, so in onViewCreated the SEARCH_PREFERENCE argument reads
         * as null; createForPreference does the reverse.
         */
        fun createForShift(shift: Shift): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(SHIFT, shift)
            }
            return fragment
        }

        fun createForPreference(searchPreference: SearchPreference): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(SEARCH_PREFERENCE, searchPreference)
            }
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactoryBuilder: SearchResultViewModelFactory

    @Inject
    lateinit var appCoroutineDispatcher: DispatcherProvider

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that may fire after the view
     * is gone reach it through safe calls.
     */
    private var binding: DiscoverResultBinding? = null
    private lateinit var viewModel: DiscoverResultViewModel

    private var adapter: DiscoverAdapter? = null
    private var contractorListener: ContractorListener? = null
    /**
     * Kept so onDestroyView can cancel the chat lookup started in openChat, since GlobalScope does
     * not tie the job to this fragment.
     */
    private var chatJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_results,
            container,
            false
        )
        // The binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    /**
     * When the fragment is nested in a parent fragment it goes back through the activity's back
     * press; otherwise it asks an ErrorHandlingActivity host to navigate up, and does nothing for
     * any other host.
     */
    private fun navigateBack() {
        if (parentFragment != null) {
            activity?.onBackPressed()
        } else {
            val errorHandlingActivity = (activity as? ErrorHandlingActivity)
            errorHandlingActivity?.onSupportNavigateUp()
        }
    }

    /**
     * If the empty state view carries no ButtonLayoutBinding, no button is wired, but the options
     * menu is still invalidated.
     */
    private fun setupEmptyState() {
        binding?.stateLayout?.stateView?.let { stateView ->
            val checkBinding: ButtonLayoutBinding? = DataBindingUtil.getBinding(stateView)
            checkBinding?.let {
                it.modify.visibility = View.VISIBLE
                it.modify.setOnClickListener {
                    // With a search preference, the previous screen is where the filter was set,
                    // so going back lets the user change it; without one, the preferences screen
                    // is opened.
                    if (viewModel.searchPreference != null) {
                        // Navigate up to filter result
                        navigateBack()
                    } else {
                        // Navigate to select Filter
                        startActivity(SearchPreferencesActivity.createIntent(requireContext()))
                    }
                }
            }
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Arguments exist only when the fragment comes from createForShift or createForPreference.
        val args = arguments ?: throw IllegalStateException("Use new Instance method")

        // Initialize ActionBar
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        activity?.setTitle(R.string.search_results)

        // Configure ViewModel
        val factory = viewModelFactoryBuilder.createFactory(
            args.getParcelable(SHIFT),
            args.getParcelable(SEARCH_PREFERENCE)
        )
        // Using the fragment's own viewModelStore scopes the view model to this fragment rather
        // than to the activity.
        viewModel = ViewModelProvider(viewModelStore, factory).get(DiscoverResultViewModel::class.java)
        binding.result = viewModel

        // Configure StateLayout
        binding.stateLayout.setOnStateChangedListener {
            if (it == StateLayout.State.NORMAL) {
                // Configure option menu
                activity?.invalidateOptionsMenu()
            } else if (it == StateLayout.State.EMPTY) {
                setupEmptyState()
            } else if (it == StateLayout.State.NETWORK_ERROR) {
                this@SearchResultFragment.binding?.stateLayout?.stateView?.let { view ->
                    val checkBinding = DataBindingUtil.getBinding<ViewDataBinding>(view) as NetworkErrorStateBinding
                    // Retry reloads the results, which can move the layout to another state and
                    // fire this listener again.
                    checkBinding.retryButton.setOnClickListener { viewModel.loadResults() }
                }
            } else if (it == StateLayout.State.GENERAL_ERROR) {
                this@SearchResultFragment.binding?.stateLayout?.setOnGeneralErrorAskSupportListener {
                    // Earlier observers are removed first so repeated taps do not stack; the
                    // observer below removes itself on the first non-null user, so the support
                    // chat opens once per tap.
                    viewModel.user.removeObservers(this)
                    viewModel.user.observe(this) { user ->
                        user?.run {
                            viewModel.user.removeObservers(this@SearchResultFragment)
                            this@SearchResultFragment.openSupportChat(this, SupportTopic.SEARCH_RESULT_ERROR)
                        }
                    }
                }
            }
        }

        setupRecycler(binding)
        observeViewModel()
    }

    private fun setupRecycler(binding: DiscoverResultBinding) {
        // The user type and the compact layout flag are read once here, so the adapter keeps them
        // until the view is rebuilt.
        val type = viewModel.userRepository.getUserType()
        val layoutType = viewModel.sharedPreferencesManager.isCompact()
        adapter = DiscoverAdapter(type, layoutType)
        contractorListener = ContractorListener()
        adapter?.setCallbacks(contractorListener)

        binding.discoverRecycler.adapter = adapter
        binding.discoverRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    val quarterWidth = binding.discoverRecycler.quarterWidth
                    val childHalfWidth = child.left + binding.discoverRecycler.childHalfWidth
                    // Picks the first child whose left edge plus childHalfWidth lies from
                    // quarterWidth + 1 up to, but not including, three times quarterWidth. For
                    // example, with quarterWidth 270 and childHalfWidth 250, a child at left 100
                    // gives 350, which is within 271 to 809, so page becomes its adapter position
                    // plus one. Page numbers therefore start at 1.
                    if (quarterWidth + 1 <= childHalfWidth && quarterWidth * 3 > childHalfWidth) {
                        viewModel.page.set(recyclerView.getChildAdapterPosition(child) + 1)
                        break
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        // Observers use the fragment as lifecycle owner, not the view's, which is why
        // onDestroyView removes them by hand; null lists are ignored.
        viewModel.contractors.observe(this, Observer {
            it?.run {
                adapter?.setContractors(this)
            }
        })
        viewModel.events.observe(this, Observer {
            it?.run {
                when (this) {
                    is DiscoverResultViewModel.ResultEvent.ShowSnackBar -> {
                        showMessage(messageRes, Snackbar.LENGTH_SHORT)
                    }
                    is DiscoverResultViewModel.ResultEvent.UpdateContractor -> {
                        adapter?.updateContractor(this.contractor)
                    }
                    is DiscoverResultViewModel.ResultEvent.OnLoadError -> {
                        // A load error shows the server error UI, with a retry action that reloads
                        // the results.
                        onServerError(View.OnClickListener { viewModel.loadResults() }, this.errorException)
                    }
                }
            }
        })
    }

    /**
     * The pairs become shared-element transitions into the profile screen.
     */
    private fun openProfile(contractor: DetailedUser, pairs: MutableList<Pair<View, String>>) {
        startActivity(
            OtherProfileActivity.createIntentForUser(requireContext(), contractor),
            makeSceneTransitionAnimationFromPairs(pairs)
        )
    }

    private fun openChat(contractor: DetailedUser) {
        // When mustFetchConversationWith is false, the chat is started straight from the
        // contractor's id and name. Otherwise the chat info is fetched first and the chat is opened
        // by its id.
        if (!viewModel.mustFetchConversationWith(contractor.id)) {
            ChatDetailActivity.DEFAULT_NAVIGATOR.startChat(requireContext(), contractor.id, contractor.name)
            return
        }
        // The job starts on the main thread, runs fetchChatInfo on the networkIO dispatcher, then
        // returns to the main thread. A Success opens the chat by the fetched conversation id, and
        // any other result shows a toast; exhaustive makes the when an expression that must cover
        // every case.
        chatJob = GlobalScope.launch(Dispatchers.Main) {
            when (val result = withContext(appCoroutineDispatcher.networkIO) { viewModel.fetchChatInfo(contractor.id) }) {
                is Result.Success -> startActivity(
                    ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(
                        requireContext(),
                        result.data.id
                    )
                )
                else -> Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT)
                    .show()
            }.exhaustive
        }
    }

    private fun openCreateShiftOffer(contractor: DetailedUser) {
        // The offer screen receives the view model's shift, and its result returns to
        // onActivityResult under REQUEST_CODE_CREATE_OFFER.
        startActivityForResult(
            CreateShiftOfferActivity
                .createIntent(requireContext(), contractor, viewModel.shift),
            REQUEST_CODE_CREATE_OFFER
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CREATE_OFFER -> {
                // Only RESULT_OK shows the snackbar; a cancelled offer screen shows nothing.
                if (resultCode == Activity.RESULT_OK) {
                    showMessage(R.string.shift_offer_sent, Snackbar.LENGTH_LONG)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openVoiceCall(contractor: DetailedUser) {
        // Call tracking is sent before the call screen starts.
        viewModel.trackProfileCall()
        startActivity(VoiceCallActivity.createIntent(requireContext(), contractor))
    }

    override fun onDestroyView() {
        // Cancelling stops a pending chat lookup from calling requireContext or startActivity
        // after the view is gone.
        chatJob?.cancel()
        chatJob = null
        contractorListener = null
        adapter = null
        // Detaching the adapter, scroll listeners and state listener releases their references to
        // this fragment's views before super runs.
        binding?.discoverRecycler?.adapter = null
        binding?.discoverRecycler?.clearOnScrollListeners()
        binding?.stateLayout?.clearStateListener()
        super.onDestroyView()
        // These observers are registered with the fragment as owner, so without removal they would
        // outlive the view and be added again when the view is recreated.
        viewModel.user.removeObservers(this)
        viewModel.contractors.removeObservers(this)
        viewModel.events.removeObservers(this)
        binding = null
    }

    /**
     * Declared inner so card callbacks can call the fragment's private navigation methods and read
     * its view model.
     */
    private inner class ContractorListener : DiscoverCardView.DiscoverCardCallbacks {
        override fun onCall(contractor: DetailedUser) {
            openVoiceCall(contractor)
        }

        override fun onMessage(contractor: DetailedUser) {
            // Chat tracking is sent before the chat opens, on both chat paths.
            viewModel.trackProfileChat()
            openChat(contractor)
        }

        override fun onOpenContractor(
            contractor: DetailedUser,
            avatarView: View,
            favoriteView: View,
            titleView: View,
            subtitleView: View,
            buttonsView: View,
            cardView: View
        ) {
            // The avatar, title and buttons are always shared. Favorite is added when the
            // preference filter is on, and subtitle is added for nurse, doctor or basic roles, so
            // a filtered search that opens a nurse shares five views.
            val sharedPairs = mutableListOf(
                Pair.create(avatarView, requireContext().getString(R.string.transition_name_avatar)),
                Pair.create(titleView, requireContext().getString(R.string.transition_name_title)),
                Pair.create(buttonsView, requireContext().getString(R.string.transition_name_buttons))
            )
            val isFiltered = viewModel.preferenceFiltered.get()
            if (isFiltered) {
                sharedPairs.add(Pair.create(favoriteView, requireContext().getString(R.string.transition_name_favorite)))
            }
            if (contractor.roleType.isNurseOrDoctor() || contractor.roleType.isBasic()) {
                sharedPairs.add(
                    Pair.create(
                        subtitleView,
                        requireContext().getString(R.string.transition_name_subtitle)
                    )
                )
            }
            openProfile(contractor, sharedPairs)
        }

        override fun onOffer(contractor: DetailedUser) {
            openCreateShiftOffer(contractor)
        }

        override fun onFavorite(contractor: DetailedUser) {
            // Toggling is left to the view model, and the card change comes back through an
            // UpdateContractor event.
            viewModel.toggleFavorite(contractor)
        }

    }

}
