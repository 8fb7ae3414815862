/*
 * Builds the row list for an offer RecyclerView: an optional filter header row, then rows that
 * subclasses append from offers, plus a footer row counted outside the list. refresh builds the
 * new rows on the caller's thread and diffs them against a snapshot of the current rows on the
 * computation dispatcher. Back on the main dispatcher it dispatches the diff, swaps in the new
 * rows, hides the footer and runs the callback. Each refresh cancels the one before it.
 */
package com.lornelin.feature.home.offer.adapter

import android.content.Context
import android.text.SpannedString
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.replace
import com.lornelin.component.DispatcherProvider
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.Trust
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.filter.ShiftFilterLabel.buildFilterLabel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseOfferListAdapter(
    private val context: Context,
    protected val trust: Trust?,
    protected val sharedPreferencesManager: UserPreferences,
    private val coroutineDispatchers: DispatcherProvider
) :
    DataBindingAdapter<ViewDataBinding, Any>() {

    class EmptyMarker
    class FilterHeaderItem(val text: SpannedString?)

    /**
     * Written only by buildItems, and keeps its previous value when no shift filter preference
     * exists.
     */
    protected var filterSummary: SpannedString? = null
        private set

    abstract fun getOffer(position: Int): Offer?
    private var footerVisible: Boolean = false
    protected val items: MutableList<Any> = mutableListOf()

    // Adds a filter header when a shift filter preference exists, then the offers
    private fun buildItems(
        list: MutableList<Any>,
        newItems: List<Offer>
    ) {
        val unappliedFilter = sharedPreferencesManager.shiftFilterPreference

        unappliedFilter?.let { filter ->
            val isApplied = sharedPreferencesManager.isOfferFilterSet

            this.filterSummary = if (isApplied) {
                buildFilterLabel(context, filter)
            } else {
                null
            }

            // The header row is added whenever a preference exists, even with a null summary.
            list.add(FilterHeaderItem(filterSummary))
        }

        appendOffers(list, newItems)
    }

    private var refreshJob: Job? = null
    fun refresh(newItems: List<Offer>, runAfterUpdate: () -> Unit = {}) {
        val newList: MutableList<Any> = mutableListOf()

        buildItems(newList, newItems)

        // Cancels the earlier launch so its older result is not dispatched over this newer list.
        refreshJob?.cancel()
        refreshJob = GlobalScope.launch(coroutineDispatchers.mainThread) {
            // The diff is computed off the main thread and dispatched on it
            val diff = withContext(coroutineDispatchers.computation) {
                // toList copies the rows, so the diff reads a fixed old list.
                calculateDiff(items.toList(), newList)
            }

            diff.dispatchUpdatesTo(this@BaseOfferListAdapter)

            // Rows are swapped only after the diff is dispatched; hideFooter then removes position
            // items.size of the new list.
            items.replace(newList)
            hideFooter()
            runAfterUpdate()
        }
    }

    fun showFooter() {
        if (!footerVisible) {
            footerVisible = true
            // The footer sits one past the last row, e.g. at position 10 when there are 10 rows.
            notifyItemInserted(items.size)
        }
    }

    fun hideFooter() {
        if (footerVisible) {
            footerVisible = false
            notifyItemRemoved(items.size)
        }
    }

    protected abstract fun calculateDiff(oldList: List<Any>, newList: List<Any>): DiffUtil.DiffResult
    abstract fun appendOffers(items: MutableList<Any>, newItems: List<Offer>)

    // One extra row while the footer is shown
    override fun getItemCount(): Int = items.size + if (footerVisible) 1 else 0
}
