package com.lornelin.feature.shared.selectable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.ListScreenBinding
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.rightnurse.R

/**
 * Base of the search-criteria selectors: a list of choices whose "done" button shows once the
 * selection differs from the one passed in, and hands the [SelectorResult] back under
 * "selectorResultExtra". Leaving any other way returns no result.
 */
abstract class BaseSearchCriteriaSelectorActivity : ToolbarProgressActivity() {

    protected lateinit var binding: ListScreenBinding

    @StringRes
    protected abstract fun getTitleResId(): Int

    protected abstract fun getViewModel(): SelectionViewModel<*>

    /**
     * Creates the view model and seeds its selection; runs before [createAdapter].
     */
    protected abstract fun setupViewModel(binding: ListScreenBinding)

    protected abstract fun createAdapter(): SelectableListAdapter<*>

    protected abstract fun getSelectionState(): SelectorResult?

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_criteria_selector)
        binding.lifecycleOwner = this
        setToolbarAsActionBar(binding.toolbar, shouldShowTitle = true, upAsCancelIcon = false, shouldShowText = true, actionTextRes = R.string.done)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapters bind their "select all" row to the view model, and the view model's list
        // reaches the adapter only once the screen starts, so the view model comes first.
        setupViewModel(binding)
        binding.recyclerView.adapter = createAdapter()
        binding.setViewModel(getViewModel())
        // Titles may depend on the view model, so they are set once it exists.
        setTitle(getTitleResId())

        setToolbarButtonVisible(isVisible = false, shouldAnimate = false)
        getViewModel().hasChanges.observe(this, Observer { hasChanges ->
            setToolbarButtonVisible(hasChanges == true, true)
        })
    }

    override fun onToolbarButtonClick() {
        setResult(Activity.RESULT_OK, Intent().putExtra("selectorResultExtra", getSelectionState()))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean = true.also { finish() }
}
