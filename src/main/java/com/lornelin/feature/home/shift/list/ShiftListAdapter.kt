/*
 * Supplies RecyclerView rows for a shift list built on the data-binding adapter: an optional
 * filter-summary header, shift rows, and a trailing loading row. The items list holds the header
 * text at index 0 when hasHeader is set, followed by Shift objects. The loading flag adds one
 * virtual row past the end of items that has no backing entry. setShifts replaces everything,
 * addShifts appends a page and then removes the loading row, and showLoading and hideLoading
 * notify only when the flag actually changes.
 */
package com.lornelin.feature.home.shift.list

import android.content.Context
import android.text.SpannableString
import androidx.databinding.ViewDataBinding
import com.lornelin.FilterSummaryBankAdminBinding
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.Trust
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ShiftListAdapter(
        private val hasHeader: Boolean = false,
        private val headerText: SpannableString? = null,
        private val trust: Trust?
): DataBindingAdapter<ViewDataBinding, ShiftItemViewModel>() {

    /**
     * Holds mixed entries: a nullable SpannableString header at index 0 when hasHeader is set, and
     * Shift objects after it.
     */
    private val items = ArrayList<Any?>()

    /**
     * getShiftAt uses this to skip the header slot.
     */
    private var headerCount = if (hasHeader) 1 else 0
    private var loading = false

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding, ShiftItemViewModel>, position: Int, payloads: List<Any?>) {
        if(holder.itemViewType == R.layout.item_shift_and_offer) {
            val shift = items[position]
            if (shift is Shift) {
                (holder.viewModel as ShiftItemViewModel?)?.shift?.set(shift)
            }
        } else if(holder.itemViewType == R.layout.item_filter_subheader_bank_admin) {
            val header = items[position]
            // The header can be null because headerText defaults to null, and a null value clears
            // the subheader text.
            if(header == null || header is SpannableString) {
                (holder.binding as FilterSummaryBankAdminBinding).filterSubHeader.text = header as CharSequence?
            }
        }
    }

    override fun createViewModel(context: Context, layoutId: Int): ShiftItemViewModel {
        return (ShiftItemViewModel(SpanFactory(context), TimeFormatter(context), StringProvider(context), trust))
    }

    override fun getLayoutId(position: Int): Int {
        return when {
            position == 0 && hasHeader -> R.layout.item_filter_subheader_bank_admin
            // items.size is the index just past the last item, and that row exists only while
            // loading. For example, with a header and 3 shifts, items.size is 4, so position 4 is
            // the loading row.
            position == items.size -> R.layout.item_loading
            else -> R.layout.item_shift_and_offer
        }
    }

    val dataSize: Int
        get() = items.size

    fun setShifts(shifts: List<Shift>) {
        items.clear()
        if (hasHeader) {
            items.add(headerText)
        }
        items.addAll(shifts)
        notifyDataSetChanged()
    }

    fun addShifts(shifts: List<Shift>) {
        items.addAll(shifts)
        // The inserted range starts at the old size. For example, 5 existing items plus 3 new ones
        // gives start 5 and count 3.
        notifyItemRangeInserted(items.size - shifts.size, shifts.size)
        hideLoading()
    }

    fun showLoading() {
        if (!loading) {
            loading = true
            notifyItemInserted(items.size)
        }
    }

    fun hideLoading() {
        if (loading) {
            loading = false
            // The loading row sits at items.size, so its removal is reported at that position.
            val position = items.size
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size + if (loading) 1 else 0
    }

    fun getShiftAt(position: Int): Shift? {
        // Returns null for the header slot, the loading row and any position past the data.
        return if (position < headerCount || position >= items.size) {
            null
        } else if (items[position] is Shift) {
            items[position] as Shift
        } else {
            null
        }
    }

}
