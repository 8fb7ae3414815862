/*
 * Base screen for picking one or several ids from a list and saving the choice. onCreate seeds the
 * view model's selected and initial id lists from the "selectedIds" intent extra, and observers
 * copy them into selectedIds and initialIds. Subclasses supply rows through loadData, which passes
 * data to populateItems or failures to handleError. The toolbar button shows only while the
 * selection differs from the initial set, and clicking it calls the subclass's onDone. Save
 * progress and results arrive through the view model's stateEvents, and StateObserver handles
 * them, closing the screen with RESULT_OK on success.
 */
package com.lornelin.feature.shared.selector

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.lornelin.RecyclerStateToolbarBinding
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.util.extensions2.removeDuplicates
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.feature.shared.decoration.SkipDescriptionDivider
import com.lornelin.rightnurse.R

abstract class BaseSelectorActivity<T : SelectorViewModel, M> : ToolbarProgressActivity() {

    protected lateinit var binding: RecyclerStateToolbarBinding

    @get:StringRes
    protected abstract val titleRes: Int

    lateinit var viewModel: T

    /**
     * Replaced by a new mutable copy whenever selectedIdsLiveData emits a non-null list; null
     * emissions leave it as it is.
     */
    protected var selectedIds: MutableList<String> = mutableListOf()

    /**
     * Stays null until initialIdsLiveData delivers a value, and while it is null hasUnsavedChanges
     * is true because a set never equals null.
     */
    private var initialIds: List<String>? = null
    protected abstract fun createAdapter(dataSet: List<M>): SelectableListAdapter<M>

    protected abstract fun createViewModel(): T

    protected abstract val isSingleChoice: Boolean

    protected abstract fun loadData()

    protected open val shouldShowDoneButton = false

    @get:StringRes
    protected open val doneButtonTitle = R.string.done

    protected abstract fun onDone()

    /**
     * Shows the toolbar button, animated, while the selection differs from initialIds and hides it
     * otherwise; its () -> Unit type matches the adapter's onSelectionChanged parameter.
     */
    val selectionCallback = object : () -> Unit {
        override fun invoke() {
            setToolbarButtonVisible(hasUnsavedChanges, true)
        }
    }

    override fun getRootView(): View
        = binding.root

    /**
     * Asks for confirmation only when there are unsaved changes. Choosing leave, or having nothing
     * changed, finishes the activity, and cancel keeps it open.
     */
    protected open fun confirmLeave() {
        if (hasUnsavedChanges) {
            AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.selector_are_you_sure_you_want_to_leave)
                .setMessage(R.string.selector_the_changes_you_made_will_be_lost)
                .setPositiveButton(R.string.selector_leave) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            finish()
        }
    }

    /**
     * Compares as sets, so the same ids in a different order count as no change.
     */
    protected val hasUnsavedChanges: Boolean
        get() = selectedIds.toSet() != initialIds?.toSet()

    override fun onBackPressed() {
        confirmLeave()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_selector)
        viewModel = createViewModel()

        if (shouldShowDoneButton) {
            setToolbarAsActionBar(binding.selectorToolbar, shouldShowTitle = true, upAsCancelIcon = false, shouldShowText = true, actionTextRes = doneButtonTitle)
        } else {
            setToolbarAsActionBar(binding.selectorToolbar, shouldShowTitle = true, upAsCancelIcon = false, shouldShowText = true)
        }

        setTitle(titleRes)

        binding.stateLayout.setOnStateChangeListener { state ->
            onStateChanged(state)
        }

        viewModel.selectedIdsLiveData.observe(this) { value ->
            value?.let { selectedIds = value.toMutableList() }
        }

        viewModel.initialIdsLiveData.observe(this) { value ->
            initialIds = value
        }

        // Both lists come from the same extra, so hasUnsavedChanges stays false until the user
        // changes the selection; a missing extra gives two empty lists.
        viewModel.selectedIdsLiveData.value = (intent.getStringArrayExtra("selectedIds")?.toList() ?: listOf())
        viewModel.initialIdsLiveData.value = (intent.getStringArrayExtra("selectedIds")?.toList() ?: listOf())

        // The button starts hidden, without animation; selectionCallback shows it once the
        // selection changes.
        setToolbarButtonVisible(isVisible = false, shouldAnimate = false)

        loadData()

        viewModel.stateEvents.observe(this, StateObserver())
    }

    /**
     * Returns true after confirmLeave, so the up action goes through the same leave check as the
     * back button.
     */
    override fun onSupportNavigateUp() = true.also { confirmLeave() }

    override fun onToolbarButtonClick() {
        if(!hasUnsavedChanges) {
            finish()
        } else {
            selectedIds.removeDuplicates()
            onDone()
        }
    }

    protected fun populateItems(dataSet: List<M>, shouldAnimate: Boolean) {
        // Animation is only ever switched off here, never back on.
        if (!shouldAnimate) binding.stateLayout.setAnimationEnabled(false)
        binding.stateLayout.state = StateLayout.State.NORMAL
        // An empty data set still switches the layout to NORMAL but leaves the list without a new
        // adapter.
        if (dataSet.isNotEmpty()) {
            binding.selectorRecyclerView.layoutManager = LinearLayoutManager(this)
            binding.selectorRecyclerView.addItemDecoration(SkipDescriptionDivider(this))

            binding.selectorRecyclerView.adapter = createAdapter(dataSet)
        }
    }

    protected fun handleError(exception: Exception) {
        val e = exception.toServerErrorException()
        // Only these two error codes go to handleServerError, with no retry listener. Every other
        // error shows the NETWORK_ERROR state, whose try-again button is wired in onStateChanged.
        if (e.internalCode == ServerErrorCode.INVALID_TOKEN || e.internalCode == ServerErrorCode.INVALID_API_VERSION) {
            handleServerError(null, e)
        } else {
            binding.stateLayout.state = StateLayout.State.NETWORK_ERROR
        }
    }

    protected open fun onStateChanged(state: StateLayout.State) {
        if (state == StateLayout.State.NETWORK_ERROR) {
            // The button is looked up again each time the state becomes NETWORK_ERROR; try again
            // switches to LOADING and runs loadData again.
            binding.stateLayout.stateView?.apply {
                findViewById<View>(R.id.error_try_again_button)?.setOnClickListener {
                    binding.stateLayout.state = StateLayout.State.LOADING
                    loadData()
                }
            }
        }
    }

    inner class StateObserver : Observer<SelectorViewModel.UpdateState?> {
        override fun onChanged(updateState: SelectorViewModel.UpdateState?) {
            updateState?.let {
                when (updateState) {
                    SelectorViewModel.UpdateState.Success -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    is SelectorViewModel.UpdateState.ContractorLoadException -> {
                        // The retry listener resends the same endpoint and body, passing
                        // isSingleChoice as saveContractor's isChanged argument.
                        handleServerError(
                            View.OnClickListener {
                                viewModel.saveContractor(updateState.endPointType, updateState.updateRequestBody,
                                    isSingleChoice)
                            },
                            updateState.serverErrorException
                        )
                    }
                    // Loading and Finished bracket each save request, showing and then removing
                    // the toolbar progress.
                    SelectorViewModel.UpdateState.Loading -> {
                        showToolbarProgress()
                    }
                    SelectorViewModel.UpdateState.Finished -> {
                        resetToolbarView()
                    }
                }
            }
        }
    }
}
