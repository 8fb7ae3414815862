/*
 * Binds TimesheetRecord items into a single row layout and gives each view holder its own
 * TimesheetItemViewModel from createViewModel. bindItem only puts the record into that model's
 * timesheet field. The model's derived fields then compute the row text and colour from it, and
 * DIFF_CALLBACK decides which rows change when a new list is submitted.
 */
package com.lornelin.feature.home.offer.timesheet

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.DiffAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory

class TimesheetAdapter : DiffAdapter<ViewDataBinding, Any, TimesheetRecord>(DIFF_CALLBACK) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_nhsp_timesheet
    }

    /**
     * Payloads are ignored, so every bind resets the whole record. A null view model binds
     * nothing.
     */
    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, Any>, position: Int, payloads: List<Any?>) {
        (holder.viewModel as TimesheetItemViewModel?)?.timesheet?.set(currentList[position])
    }

    override fun createViewModel(context: Context, viewType: Int): TimesheetItemViewModel {
        return TimesheetItemViewModel(TimeFormatter(context), SpanFactory(context))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimesheetRecord>() {

            // Records with the same id count as the same row, so an edited timesheet updates in
            // place rather than being removed and re-added. Contents are compared with equals.
            override fun areItemsTheSame(oldItem: TimesheetRecord, newItem: TimesheetRecord): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TimesheetRecord, newItem: TimesheetRecord): Boolean {
                return oldItem == newItem
            }
        }
    }

}
