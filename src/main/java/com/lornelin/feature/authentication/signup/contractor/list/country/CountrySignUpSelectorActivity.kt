/*
 * Shows a single-choice list of countries handed over in the launching intent and returns the
 * chosen country code as the activity result. onCreate reads the extras, builds the view model
 * through the injected factory, fills a SelectableAdapter with the data set and the preselected
 * id, then queues a scroll to that row. A tapped row goes to viewModel.selectCountry, and the
 * options menu observes selectedCountry to decide whether Done is visible. Done writes the
 * selected code into the result and finishes.
 */
package com.lornelin.feature.authentication.signup.contractor.list.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lornelin.ArticleRecyclerBinding
import com.lornelin.profile.Country
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class CountrySignUpSelectorActivity : InjectableRyaltoActivity() {
    @Inject
    lateinit var countrySignUpSelectorViewModelFactoryBuilder: CountrySignUpSelectorFactory

    private lateinit var binding: ArticleRecyclerBinding
    private lateinit var viewModel: CountrySignUpSelectorViewModel

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_country_selector)

        // Both extras must be present; createIntent always writes them, turning a null selected
        // code into an empty string, so a missing extra throws NewInstanceNotUsedException.
        val viewModelFactory = countrySignUpSelectorViewModelFactoryBuilder.withCountries(
            intent.getParcelableArrayListExtra(COUNTRY_DATASET_EXTRA) ?: throw NewInstanceNotUsedException(),
            intent.getStringExtra(SELECTED_COUNTRY_CODE_EXTRA) ?: throw NewInstanceNotUsedException()
        )
        // ViewModelProvider keyed on this activity's viewModelStore hands back the same instance
        // after a configuration change, so the current selection is kept.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(CountrySignUpSelectorViewModel::class.java)

        setToolbarAsActionBar(binding.toolbar)
        setupRecyclerView(binding.selectableRecycler, binding.title, R.string.sign_up_country_selection_desc)

        val adapter = SelectableAdapter<Country>(SelectableAdapter.SelectionMode.SINGLE).apply {
            itemSelectedListener = {
                viewModel.selectCountry(getItem(it))
            }
            // keys holds only the id of the preselected country, or is empty when no country
            // matched the initial code, so no row starts selected.
            setItems(
                newItems = viewModel.dataSet,
                keys = viewModel.selectedCountry.value?.id?.let(::listOf).orEmpty()
            )
        }
        binding.selectableRecycler.apply {
            addItemDecoration(ListDividerDecoration(this@CountrySignUpSelectorActivity))
            layoutManager = LinearLayoutManager(this@CountrySignUpSelectorActivity)
            this.adapter = adapter
        }
        // Posted with a 400 ms delay on the recycler's message queue, so the scroll runs after
        // onCreate has finished setting up the list.
        binding.selectableRecycler.postDelayed({ scrollToSelectedCountry() }, 400)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sign_up_country_selector, menu)

        val doneItem = menu.findItem(R.id.done)
        // The observer is tied to this activity's lifecycle. Done shows only when a country is
        // selected and its code differs from the initial one, so picking the starting country
        // again hides it.
        viewModel.selectedCountry.observe(this, Observer {
            doneItem.isVisible = it != null && it.code != viewModel.initialSelectedCountry
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> {
                // The caller reads the chosen code under SELECTED_COUNTRY_CODE_RESULT_EXTRA; it is
                // null if nothing is selected.
                setResult(RESULT_OK, Intent().putExtra(SELECTED_COUNTRY_CODE_RESULT_EXTRA, viewModel.selectedCountry.value?.code))
                supportFinishAfterTransition()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun scrollToSelectedCountry() {
        // Gives -1 when no country is selected or no row has the selected id, and the early return
        // below then skips scrolling.
        val rowPosition = viewModel.dataSet.indexOfFirst { it.id == viewModel.selectedCountry.value?.id }
        val layoutManager = binding.selectableRecycler.layoutManager as LinearLayoutManager

        if (rowPosition < 0) {
            return
        }

        // Jump close to far-away rows first so the smooth scroll stays short
        if (rowPosition > 50) {
            val padding = resources.getDimensionPixelSize(R.dimen.large_content_padding)
            binding.title.setPadding(binding.title.paddingLeft, padding, binding.title.paddingRight, padding)
            layoutManager.scrollToPosition(rowPosition - 50)
        }

        val linearSmoothScroller = object : LinearSmoothScroller(binding.selectableRecycler.context) {
            // Centres the target row inside the list
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // The result is the box centre minus the view centre. For a box of 0..1000 and a
                // row at 1500..1600 it gives 500 - 1550 = -1050, which moves the row up until its
                // centre sits at 500.
                return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        linearSmoothScroller.targetPosition = rowPosition
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        private const val COUNTRY_DATASET_EXTRA = "countryDataSetExtra"
        private const val SELECTED_COUNTRY_CODE_EXTRA = "selectedCountryCodeExtra"
        const val SELECTED_COUNTRY_CODE_RESULT_EXTRA = "selectedCountryCodeResultExtra"

        /**
         * This is the entry point that writes both required extras; a null selectedCountryCode is
         * stored as an empty string, which then matches no country's code unless one has an empty
         * code.
         */
        fun createIntent(context: Context, countryList: ArrayList<Country>, selectedCountryCode: String?): Intent = context.intentFor<CountrySignUpSelectorActivity>()
            .putParcelableArrayListExtra(COUNTRY_DATASET_EXTRA, countryList)
            .putExtra(SELECTED_COUNTRY_CODE_EXTRA, selectedCountryCode.orEmpty())
    }
}
