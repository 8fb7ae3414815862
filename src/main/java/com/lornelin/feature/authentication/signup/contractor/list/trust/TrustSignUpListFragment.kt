/*
 * Shows a single-choice list of trusts during contractor sign-up and lets the user switch the
 * country the trusts come from. The request body travels through the fragment arguments into a
 * view-model factory, and the resulting `ContractorTrustListViewModel` supplies trusts, the
 * selected country and one-off events that the observers push into the adapter and labels.
 * Selections flow back into the view model as the adapter's selected keys. Search text and loading
 * state come from the activity-scoped wizard view model. `onCreateView` must set `binding` before
 * `onViewCreated` builds `viewModel`, and both must exist before `onActivityCreated` registers its
 * observers.
 */
package com.lornelin.feature.authentication.signup.contractor.list.trust

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.TrustListBinding
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toUnit
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.authentication.signup.contractor.SignUpPage
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel
import com.lornelin.feature.authentication.signup.contractor.list.country.CountrySignUpSelectorActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.feature.shared.selection.SelectableBaseAdapter
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.rightnurse.R
import com.lornelin.util.BundleDelegate
import javax.inject.Inject

class TrustSignUpListFragment : RyaltoFragment() {

    // region Fields
    @Inject lateinit var trustSignUpListViewModelFactoryBuilder: TrustSignUpListFactory
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ContractorTrustListViewModel
    private lateinit var binding: TrustListBinding

    /**
     * Single selection mode means at most one trust key is reported through `selectedKeysOrEmpty`
     * at a time.
     */
    val adapter: SelectableBaseAdapter<DataObject> = SelectableAdapter<DataObject>(SelectableAdapter.SelectionMode.SINGLE)
    // endregion

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments exist only when the fragment was built through `newInstance`, so any other
        // construction fails here.
        val arguments = arguments ?: throw Exception("Use newInstance method!")

        // The provider is scoped to this fragment's store, so on recreation it returns the
        // existing view model and the factory built from the request body only matters the first
        // time.
        trustSignUpListViewModelFactoryBuilder.withRequest(arguments.signUpRequestBody).let { factory ->
            viewModel = ViewModelProvider(viewModelStore, factory).get(ContractorTrustListViewModel::class.java)
        }

        binding.viewModel = viewModel

        setupRecyclerView(binding.selectableRecycler, binding.title, R.string.contractor_sign_up_trust_desc)

        // The whole current key set is sent on each change, or an empty set once nothing is
        // selected, so the view model never has to merge changes.
        adapter.setOnItemSelectedListener { _ ->
            viewModel.updateSelectedIds(adapter.selectedKeysOrEmpty)
        }

        binding.selectableRecycler.setHasFixedSize(true)
        binding.selectableRecycler.addItemDecoration(ListDividerDecoration(requireContext()))
        binding.selectableRecycler.adapter = adapter

        // The retry handler is attached only when the layout enters the network-error state; other
        // states leave the previous handler as it is.
        binding.stateLayout.setStateListener { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> {
                    binding.stateLayout.setOnNetworkErrorTryAgainListener {
                        // Retries with the request's country, or the user's locale country when
                        // the request has none. Countries that never loaded load again with it.
                        val countryCode = viewModel.requestBody.countryCode
                                          ?: viewModel.localeManager.userLocale.country
                        if (viewModel.countries.value == null) viewModel.loadCountries(countryCode) else viewModel.loadTrusts(countryCode)
                    }
                }
                else -> Unit
            }
        }

        binding.changeCountryButton.setOnClickListener {
            val context = requireContext()
            // Falls back to an empty list when countries have not loaded yet, so the selector
            // still opens.
            val allCountries = ArrayList(viewModel.countries.value ?: emptyList())
            // Null when no country has been selected yet.
            val currentCountryCode = viewModel.selectedCountry.value?.code
            // 73 is the request code for the country selector result
            startActivityForResult(
                CountrySignUpSelectorActivity.createIntent(context, allCountries, currentCountryCode),
                73
            )
        }

        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This must stay equal to the request code passed to `startActivityForResult` above,
            // or the chosen country is never applied.
            73 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A result without the extra is passed on as an empty string rather than
                        // being dropped.
                        viewModel.selectCountry(
                            requireContext(),
                            data.getStringExtra("selectedCountryCodeResultExtra").orEmpty()
                        )
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val hostActivity = requireActivity()

        // Using the activity as the owner gives every wizard page the same instance. The search
        // query is applied only when it targets the trust page.
        ViewModelProvider(hostActivity)[ContractorSignUpWizardViewModel::class.java].let {
            it.pageSearch.observe(viewLifecycleOwner) { pageSearch ->
                pageSearch?.let { search ->
                    if (search.page == SignUpPage.TRUST) {
                        viewModel.filterItems(search.queryString)
                    }
                }
            }

            it.actionBarLoading.observe(viewLifecycleOwner) { loading ->
                loading?.let { isLoading ->
                    binding.changeCountrySection.visibility = if (isLoading) View.GONE else View.VISIBLE
                    binding.contentLayout.requestLayout()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later binding access in `onViewCreated` and in the observers depends on this
        // assignment happening first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_trust_list, container, false)
        return binding.root
    }
    // endregion

    // region Methods
    private fun observeViewModel() {
        // Passing `selectedIds` with each new list keeps the user's choice across filtering and
        // reloads.
        viewModel.trusts.observe(viewLifecycleOwner) { list ->
            list?.let { adapter.setItems(it, viewModel.selectedIds) }
        }

        viewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            country?.let { bindCountryLabel(it) }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            event?.let {
                when (it) {
                    ContractorTrustListViewModel.TrustListEvent.LocaleChanged -> {
                        // Recreating the activity is posted so it runs after the current observer
                        // callback finishes rather than inside it. `toUnit` turns the post's
                        // Boolean into Unit for this branch.
                        binding.root.post {
                            activity?.recreate()
                        }.toUnit()
                    }
                    ContractorTrustListViewModel.TrustListEvent.TrustsLoaded -> {
                        // Uses an empty list when no trusts are held, together with the current
                        // selection.
                        adapter.setItems(viewModel.trusts.value.orEmpty(), viewModel.selectedIds, true)
                    }
                }.exhaustive
            }
        }
    }

    private fun bindCountryLabel(country: Country) {
        val countryName = country.name
        val labelString = getString(R.string.sign_up_not_working_in_country, countryName)
        // `start` is where the country name sits inside the formatted label, so only the name is
        // styled. For example, in "Not working in Spain?" with the name "Spain", `start` is 15 and
        // the span ends at 20.
        val start = labelString.indexOf(countryName)
        SpannableString(labelString).apply {
            setSpan(
                TextAppearanceSpan(context, R.style.TextMedium),
                start,
                start + countryName.length,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding.changeCountryLabel.setText(this)
        }
    }
    // endregion

    // region Companion
    companion object {
        /**
         * A private property on `Bundle` that reads and writes the request body under the key
         * "signUpRequestBody". Both `newInstance` and `onViewCreated` use it, so the key stays in
         * one place.
         */
        private var Bundle.signUpRequestBody: SignUpRequestBody by BundleDelegate.ParcelableDelegate<SignUpRequestBody>("signUpRequestBody")

        /**
         * The intended way to build this fragment, because it stores the request body that
         * `onViewCreated` requires.
         */
        fun newInstance(signUpRequestBody: SignUpRequestBody) =
            TrustSignUpListFragment().apply {
                arguments = Bundle().apply {
                    this.signUpRequestBody = signUpRequestBody
                }
            }
    }
    // endregion
}
