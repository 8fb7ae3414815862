/*
 * Shows the detail screen for one timesheet whose id arrives as an intent extra. The view model is
 * built from an injected factory and bound to the layout, and the activity observes its events,
 * line items, released flag and view state. Each emission of line items removes the query entries
 * and inserts them again as white, elevated TextViews between lineItemsText and releaseButton in
 * the ConstraintLayout. The query menu item opens the query screen with request code 223, and an
 * OK result from it reloads the timesheet. A SpanFactory is handed to the view model in onCreate
 * and cleared in onDestroy.
 */
package com.lornelin.feature.home.offer.timesheet.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.TimesheetDetailBinding
import com.lornelin.core.data.model.business.timesheet.TimesheetQuery
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.offer.timesheet.query.NhspTimesheetQueryActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getPixelDimension
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

internal class NhspTimesheetDetailActivity : InjectableRyaltoActivity() {
    companion object {
        /**
         * Extra key shared by createIntent and onCreate; a missing extra becomes an empty id
         * through orEmpty.
         */
        private const val NHSP_TIMESHEET_ID = "nhspTimesheetId"

        fun createIntent(context: Context, id: String): Intent =
            context.intent(NhspTimesheetDetailActivity::class)
                .putExtra(NHSP_TIMESHEET_ID, id)
    }

    /**
     * Produces the view model factory for a given timesheet id; injected before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactoryBuilder: TimesheetDetailFactory

    private lateinit var viewModel: TimesheetDetailViewModel
    private lateinit var binding: TimesheetDetailBinding

    override fun getSnackbarAnchor(): View =
        binding.root

    /**
     * Keeps the query menu item's visibility in step with viewState.queryButtonVisible for as long
     * as the activity observes it.
     */
    private class MenuVisibilityObserver(
        private val menu: Menu
    ) : Observer<TimesheetDetailViewModel.TimesheetViewState> {
        override fun onChanged(t: TimesheetDetailViewModel.TimesheetViewState) {
            t?.also {
                with(menu) {
                    findItem(R.id.query)
                        .isVisible = it.queryButtonVisible
                }
            }
        }
    }

    /**
     * Inserts one card per query directly below lineItemsText and chains each card under the one
     * before it. Example: if lineItemsText is child 3, the first card goes in at index 4 and is
     * anchored to child 3, and the second goes in at 5 and is anchored to child 4, the first card.
     * releaseButton's top is reconnected on every pass, so it ends up below the last card.
     * removeQueryViews expects exactly this layout.
     */
    private fun addQueryViews(queries: List<TimesheetQuery>) {
        val spanFactory = SpanFactory(this)
        val timeFormatter = TimeFormatter(this)

        val container = binding.contentLayout
        val queriesAnchorIndex = container.indexOfChild(binding.lineItemsText)

        val colour = this.getColorCompat(R.color.white)
        val background = ColorDrawable(colour)
        val padding = getPixelDimension(R.dimen.content_padding)
        val sidePadding = getPixelDimension(R.dimen.first_keyline)
        val elevation = getPixelDimension(R.dimen.card_elevation).toFloat()
        val dateSpan = spanFactory.createTextAppearanceSpan(R.style.TextAppearance_MaterialComponents_Caption)
        val querySpan = spanFactory.createTextAppearanceSpan(R.style.TextAppearance_MaterialComponents_Body1)
        // Passed as the extra pixel spacing (add) to setLineSpacing, with a multiplier of 1,
        // rather than as a multiplier.
        val lineSpacingMultiplier = getPixelDimension(R.dimen.small_content_padding).toFloat()

        queries.forEachIndexed { i, query ->
            val viewId = View.generateViewId()
            val queryText = TextView(this).apply {
                id = viewId
                setBackground(background)
                setPadding(sidePadding, padding, sidePadding, padding)
                setLineSpacing(lineSpacingMultiplier, 1f)

                text = SpannableStringBuilder().apply {
                    val start = length
                    // The date, with year, abbreviated month and time, comes from query.commentAt.
                    append(timeFormatter.formatUnixTime(query.commentAt, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH))
                    setSpan(dateSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val queryStart = length
                    // The leading newline puts the query text on its own line under the date, and
                    // it falls inside the body span.
                    append("\n${query.text}")
                    setSpan(querySpan, queryStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let { SpannedString(it) }

                ViewCompat.setElevation(this, elevation)
            }

            val constraints = ConstraintSet()
            // Read before addView: at index anchor + i sits lineItemsText when i is 0, or the card
            // added on the previous pass.
            val anchor = container.getChildAt(queriesAnchorIndex + i)
            container.addView(
                queryText,
                queriesAnchorIndex + i + 1,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Cloned after addView so the new card is part of the constraint set that gets
            // applied.
            constraints.clone(container)
            constraints.connect(
                queryText.id,
                ConstraintSet.TOP,
                anchor.id,
                ConstraintSet.BOTTOM
            )
            constraints.connect(
                binding.releaseButton.id,
                ConstraintSet.TOP,
                queryText.id,
                ConstraintSet.BOTTOM
            )
            constraints.applyTo(container)
        }
    }

    /**
     * A retryable error shows the switcher inline: child 0 for a network failure, with its retry
     * button wired to reload, and child 1 for anything else. A non-retryable one goes to
     * handleServerError with the same reload action.
     */
    private fun showErrorState(screenState: TimesheetDetailViewModel.TimesheetDetailEvent.ErrorEvent.NonRetryableError) {
        val retry = View.OnClickListener { viewModel.loadTimesheet() }
        if (screenState.retryable) {
            binding.switcher.visibility = View.VISIBLE
            if (screenState.serverErrorException.internalCode == ServerErrorCode.NETWORK_FAILURE) {
                binding.switcher.displayedChild = 0
                val error = NetworkErrorStateBinding.bind(binding.switcher.currentView)
                error.retryButton.setOnClickListener(retry)
            } else {
                binding.switcher.displayedChild = 1
            }
        } else {
            handleServerError(retry, screenState.serverErrorException)
        }
    }

    /**
     * Removes every child between lineItemsText and releaseButton. Example: with lineItemsText at
     * 3 and releaseButton at 6, start is 4 and count is 2, so children 4 and 5 go. When count is 0
     * there are no cards, and the constraints are left untouched.
     */
    private fun removeQueryViews() {
        binding.run {
            val start = contentLayout.indexOfChild(lineItemsText) + 1
            val count = contentLayout.indexOfChild(releaseButton) - start
            if (count != 0) {
                contentLayout.removeViews(start, count)
                val constraints = ConstraintSet()
                constraints.clone(contentLayout)
                // With the cards gone, releaseButton must be reattached to lineItemsText, or it
                // would point at ids that no longer exist.
                constraints.connect(
                    releaseButton.id,
                    ConstraintSet.TOP,
                    lineItemsText.id,
                    ConstraintSet.BOTTOM
                )
                constraints.applyTo(contentLayout)
            }
        }
    }

    /**
     * Handles ErrorEvent. A RetryableError's action retries releasing the timesheet, not loading
     * it. Either way, progress and the release button's loading state are cleared afterwards.
     */
    private fun showContent(screenState: TimesheetDetailViewModel.TimesheetDetailEvent) {
        if (screenState is TimesheetDetailViewModel.TimesheetDetailEvent.ErrorEvent.NonRetryableError) {
            showErrorState(screenState)
        } else if (screenState is TimesheetDetailViewModel.TimesheetDetailEvent.ErrorEvent.RetryableError) {
            handleServerErrorWithAction(screenState.serverErrorException) { viewModel.releaseTimesheet() }
        }
        binding.progressBar.visibility = View.GONE
        binding.releaseButton.setLoading(false)
    }

    private fun showLoading(screenState: TimesheetDetailViewModel.TimesheetDetailEvent) {
        // Only ReleasedEvent and IdleEvent change any views here; any other DoneEvent leaves the
        // screen as it is.
        if (screenState == TimesheetDetailViewModel.TimesheetDetailEvent.DoneEvent.ReleasedEvent) {
            binding.progressBar.visibility = View.VISIBLE
            binding.switcher.visibility = View.GONE
        } else if (screenState == TimesheetDetailViewModel.TimesheetDetailEvent.DoneEvent.IdleEvent) {
            binding.releaseButton.setLoading(true)
        }
    }

    /**
     * Runs on LoadingEvent and clears the switcher, the progress bar and the release button's
     * loading state.
     */
    private fun hideStatusViews() {
        binding.switcher.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.releaseButton.setLoading(false)
    }

    private fun renderScreenState(screenState: TimesheetDetailViewModel.TimesheetDetailEvent) {
        // exhaustive makes the when an expression, so adding an event subtype without a branch
        // fails to compile.
        when (screenState) {
            TimesheetDetailViewModel.TimesheetDetailEvent.LoadingEvent -> hideStatusViews()
            is TimesheetDetailViewModel.TimesheetDetailEvent.DoneEvent -> showLoading(screenState)
            is TimesheetDetailViewModel.TimesheetDetailEvent.ErrorEvent -> showContent(screenState)
        }.exhaustive // Enforce when statement to be exhaustive
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 223 must match the request code used in onOptionsItemSelected. Only an OK result reloads
        // the timesheet and passes OK back to this activity's caller.
        if (requestCode == 223) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadTimesheet()
                setResult(Activity.RESULT_OK, Intent())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.nhsp_timesheet_detail_activity)

        // ViewModelProvider keyed on viewModelStore returns the same instance across configuration
        // changes, so the factory's id only matters on first creation.
        viewModel = viewModelFactoryBuilder
            .createFactory(intent.getStringExtra(NHSP_TIMESHEET_ID).orEmpty())
            .let { ViewModelProvider(viewModelStore, it).get(TimesheetDetailViewModel::class.java) }
            .also { it.resourceResolver = SpanFactory(this) }

        setToolbarAsActionBar(binding.toolbar)

        // Gives the layout's data-binding expressions the view model and a lifecycle owner, so its
        // LiveData fields update the views.
        binding.apply {
            lifecycleOwner = this@NhspTimesheetDetailActivity
            viewModel = this@NhspTimesheetDetailActivity.viewModel
        }

        viewModel.events.observe(this, Observer {
            it?.let(this::renderScreenState)
        })

        // Rebuilds the cards on every emission; removing them first stops duplicates from piling
        // up when the timesheet reloads.
        viewModel.lineItems.observe(this, Observer {
            it?.also {
                removeQueryViews()
                addQueryViews(it)
            }
        })

        // Any non-null value marks the result as OK so the caller can tell the timesheet was
        // released.
        viewModel.released.observe(this, Observer {
            if (it != null) {
                setResult(Activity.RESULT_OK, Intent())
            }
        })

        viewModel.trackScreen()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.timesheet_detail, menu)
        // The observer holds the inflated menu and is tied to this activity's lifecycle.
        viewModel.viewState.observe(this, MenuVisibilityObserver(menu))
        return true
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so its reference to the activity's SpanFactory
        // is dropped before destruction.
        viewModel.resourceResolver = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.query -> {
                // Opens the query screen for the current timesheet id; the result comes back in
                // onActivityResult.
                startActivityForResult(
                    NhspTimesheetQueryActivity.createIntent(this, viewModel.timesheetId),
                    223
                )
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * Up navigation returns to HomeActivity on the default page taken from shared preferences; if
     * putCurrentPage returns null, the unmodified parent intent is used.
     */
    override fun getParentIntent(): Intent =
        super.getParentIntent()
            .let { HomeActivity.putCurrentPage(it, HomePage.getDefaultPageId(viewModel.sharedPreferencesManager)) ?: it }
}
