/*
 * Hosts the screen where a user writes a query about one timesheet and sends it. The activity
 * builds a QueryViewModel from the injected factory using the timesheet id extra and binds it to
 * the layout. It forwards sends from both the keyboard and the toolbar action to submit, and it
 * enables the toolbar action only while canSubmit is true. It then reacts to the view model's
 * events: Loading shows toolbar progress, Finished returns RESULT_OK and closes, and ShowError
 * restores the toolbar and offers a retry that submits again.
 */
package com.lornelin.feature.home.offer.timesheet.query

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.TimesheetQueryBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.intent
import javax.inject.Inject

class NhspTimesheetQueryActivity : ToolbarProgressActivity() {

    @Inject lateinit var viewModelFactoryBuilder: TimesheetQueryFactory

    private lateinit var binding: TimesheetQueryBinding
    override fun getSnackbarAnchor(): View = binding.root

    private lateinit var viewModel: QueryViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.nhsp_timesheet_query_activity)

        val toolbar = binding.toolbar
        setToolbarAsActionBar(toolbar,
            upAsCancelIcon = false,
            shouldShowTitle = true,
            shouldShowText = true,
            actionTextRes = R.string.send)

        // The id must come from createIntent; an activity started without the "timesheetId" extra
        // fails here with NewInstanceNotUsedException.
        val viewModelFactory = viewModelFactoryBuilder.createFactory(intent.getStringExtra("timesheetId") ?: throw NewInstanceNotUsedException())
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(QueryViewModel::class.java)
        binding.query = viewModel

        // The send key is always consumed, even when the text is blank, so the keyboard action
        // does nothing rather than falling through, and submit runs only when canSubmit is true.
        binding.searchInput.setOnEditorActionListener { textView, actionId, _ ->
            when {
                actionId == EditorInfo.IME_ACTION_SEND -> {
                    if (viewModel.canSubmit.value == true)
                        viewModel.submit()
                    true
                }
                else -> false
            }
        }

        // Null values are skipped before they reach handleEvent or the toolbar button state.
        viewModel.events.observe(this) { if (it != null) handleEvent(it) }
        viewModel.canSubmit.observe(this) { if (it != null) setToolbarButtonEnabled(it) }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Leaving by the up button reports RESULT_CANCELED, distinct from the RESULT_OK sent
            // after a successful query.
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finishScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onToolbarButtonClick() {
        viewModel.submit()
    }


    private fun handleEvent(event: QueryViewModel.Event) {
        when (event) {
            QueryViewModel.Event.Loading -> showToolbarProgress()
            QueryViewModel.Event.Finished -> {
                resetToolbarView()
                setResult(Activity.RESULT_OK)
                finishScreen()
            }
            is QueryViewModel.Event.ShowError -> {
                resetToolbarView()
                handleServerErrorWithAction(event.exception) { viewModel.submit() }
            }
        }.exhaustive
    }


    companion object {

        fun createIntent(context: Context, timesheetId: String): Intent {
            return context.intent(NhspTimesheetQueryActivity::class)
                    .putExtra("timesheetId", timesheetId)
        }

    }
}
