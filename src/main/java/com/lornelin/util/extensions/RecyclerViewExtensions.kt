package com.lornelin.util.extensions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Shifts every position by offset so a diff computed on a sublist maps onto an adapter with offset
 * rows before it, e.g. offset 1 turns an insert at 0 into position 1.
 */
fun DiffUtil.DiffResult.dispatchUpdatesTo(adapter: RecyclerView.Adapter<*>, offset: Int) {
    dispatchUpdatesTo(object : ListUpdateCallback {

        override fun a(position: Int, count: Int) {
            adapter.w(position + offset, count)
        }

        override fun b(from: Int, to: Int) {
            adapter.t(from + offset, to + offset)
        }

        override fun c(position: Int, count: Int) {
            adapter.v(position + offset, count)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position + offset, count, payload)
        }
    })
}
