/*
 * Search preferences screen: a child user-search fragment collects the options, and the toolbar
 * search action opens results for them. onAttach records an optional HomeHost; onCreateView
 * inflates the binding, which onViewCreated needs; onViewCreated then installs the child, the
 * toolbar and the view model observers. User and phone book changes rebuild the options menu, so
 * the search item shows only while the loaded user is verified.
 */
package com.lornelin.feature.home.discover.shared.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.DiscoverPreferencesBinding
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity
import com.lornelin.rightnurse.R
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.locale.UserPreferences
import javax.inject.Inject

class SearchPreferenceFragment : RyaltoFragment() {

    @Inject
    lateinit var repository: UserPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: DiscoverPreferencesBinding
    private lateinit var viewModel: PhoneBookViewModel
    private var listener: HomeFragment.HomeHost? = null

    companion object {
        private const val REQUEST_SEARCH_RESULTS = 149
    }

    /**
     * Nothing is tracked or launched unless the container holds a SortPreferences that returns a
     * non-null option. Results come back under request code 149.
     */
    private fun openSearchResults() {
        (childFragmentManager.findFragmentById(R.id.user_search_fragment) as? SortPreferences)?.getSortOption()?.let {
            analyticsManager.trackDiscoverySearchQuery(it)
            startActivityForResult(
                SearchResultsActivity.createSearchPreferenceIntent(requireContext(), it),
                REQUEST_SEARCH_RESULTS
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.search -> {
            openSearchResults()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An existing child, such as one the fragment manager restored after recreation, is put
        // back; a new DISCOVERY-mode fragment is created only when the container is empty.
        childFragmentManager.beginTransaction().replace(R.id.user_search_fragment, childFragmentManager.findFragmentById(R.id.user_search_fragment) ?: UserSearchFragment.create(UserSearchFragment.UserSearchMode.DISCOVERY)).commit()
        setupToolbar()

        // Scoped to this fragment's own store, so the view model outlives configuration changes
        // but is not shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(PhoneBookViewModel::class.java)
        binding.lifecycleOwner = this
        binding.preferences = viewModel

        // Each non-null emission re-runs onCreateOptionsMenu so the search item's visibility
        // follows the verified flag.
        viewModel.user.observe(viewLifecycleOwner, Observer<@JvmSuppressWildcards User> { it?.let { activity?.invalidateOptionsMenu() } })
        viewModel.hasPhoneBookContacts.observe(viewLifecycleOwner, Observer<@JvmSuppressWildcards Boolean> { it?.let{activity?.invalidateOptionsMenu()} })
        // Only load failures are handled here; the error view's retry re-runs the contacts check,
        // and other states are ignored.
        viewModel.state.observe(viewLifecycleOwner, Observer<@JvmSuppressWildcards PhoneBookViewModel.PhoneBookState> { state ->
            state?.let {
                when (it) {
                    is PhoneBookViewModel.PhoneBookState.PhoneBookLoadFailure -> {
                        onServerError(View.OnClickListener { viewModel.checkPhoneBookContacts() }, it.serverErrorException)
                    }
                }
            }
        })

        viewModel.checkPhoneBookContacts()
    }

    /**
     * With a HomeHost the host owns the toolbar and title; otherwise the toolbar becomes the
     * activity's action bar, with Up shown only when there is no parent fragment.
     */
    private fun setupToolbar() {
        listener?.let {
            it.attachToolbar(binding.toolbar)
            it.setTitle(getString(R.string.discover_search_preferences))
        } ?: run {
            binding.toolbar.setTitle(R.string.discover_search_preferences)
            (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(parentFragment == null)
        }
    }
    /**
     * If the context is not a HomeHost, listener stays null and setupToolbar uses its fallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeFragment.HomeHost) {
            this.listener = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.discover_search_preferences, menu).also {
        // A user that is not loaded yet, or not verified, hides the item.
        menu.findItem(R.id.search).isVisible = viewModel.user.value?.verified == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the menu callbacks above are never invoked for this fragment.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover_preferences, container, false)
        return binding.root
    }

}
