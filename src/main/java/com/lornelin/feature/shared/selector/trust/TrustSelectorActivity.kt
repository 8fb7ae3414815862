/*
 * Lets the user pick trusts from a list and returns the matching Trust to the caller. The
 * overrides plug into BaseSelectorActivity: loadData asks the view model to fetch, and each result
 * seen in onCreate either goes to error handling or is passed to populateItems. Lists of 20 or
 * more also get a search field in the toolbar. Its text is kept in query and fed to the adapter's
 * filter, and every newly created adapter starts with that filter applied.
 */
package com.lornelin.feature.shared.selector.trust

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.EditTextBinding
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class TrustSelectorActivity : BaseSelectorActivity<TrustListViewModel, DataObject>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var selectorAdapter: SearchableSelectorAdapter<DataObject>? = null
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.stateLayout.setEmptyLayoutId(R.layout.view_trust_empty)

        viewModel.result.observe(this, Observer { result ->
            when (result) {
                is Result.Error -> handleError(result.exception)

                is Result.Success<*> -> {
                    // Long lists get a search field in the toolbar
                    if ((result.data as List<DataObject>).size >= 20) {
                        // Hiding the title frees toolbar space for the search field inflated next.
                        supportActionBar?.setDisplayShowTitleEnabled(false)
                        setupToolbarEditText()
                    }

                    populateItems(result.data as List<DataObject>, true)
                }

            }
        })
    }

    override val titleRes: Int = R.string.trusts

    override val isSingleChoice: Boolean = false

    override val shouldShowDoneButton = true

    override fun createViewModel(): TrustListViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(TrustListViewModel::class.java)

    override fun loadData() = viewModel.loadTrusts()

    override fun onDone() {
        val intent = Intent()
        // Looks up the trust whose id equals the first selected id. singleOrNull gives null when
        // no trust matches, when several match, or before trusts have loaded, so the extra may be
        // null.
        setResult(Activity.RESULT_OK, intent.putExtra("trust", viewModel.trusts?.singleOrNull { it.id == selectedIds.firstOrNull() }))
        finish()
    }

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> {
        return SearchableSelectorAdapter(selectionCallback, dataSet, selectedIds, true).apply {
            selectorAdapter = this
            // The filter reports its visible item count here: zero switches to the empty layout
            // set in onCreate, and any other count restores the normal state.
            onSelectionCountChanged = { size ->
                binding.stateLayout.setState(if (size == 0) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
            }
            // Applies the stored query at once, so a rebuilt adapter keeps the filter the user
            // already typed.
            filter(query)
        }
    }

    private fun setupToolbarEditText() {
        binding.toolbarEditText.setOnInflateListener { _, inflated ->
            DataBindingUtil.bind<EditTextBinding>(inflated)?.apply {
                input?.addTextChangedListener(object : TextChangeListener {
                    override fun afterTextChanged(editable: Editable) {
                        query = editable.toString()
                        selectorAdapter?.filter(query)
                    }
                })
            }
        }
        // The inflate listener is registered before inflate() because the stub calls it during
        // inflation.
        binding.toolbarEditText.viewStub?.layoutResource = R.layout.view_toolbar_edit_text
        binding.toolbarEditText.viewStub?.inflate()
    }

    companion object IntentFactory {
        /**
         * A null selection becomes an empty array, so the selectedIds extra is always present.
         */
        fun createIntent(context: Context, selectedIds: Array<String>?): Intent = Intent(context, TrustSelectorActivity::class.java).putExtra("selectedIds", selectedIds ?: arrayOfNulls<String>(0))
    }

}
