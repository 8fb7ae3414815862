/*
 * Replays a DiffUtil result on an adapter whose diffed items start at a fixed offset, such as
 * after header rows.
 */
package com.lornelin.util.extensions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

fun DiffUtil.DiffResult.dispatchUpdatesTo(adapter: RecyclerView.Adapter<*>, offset: Int) {
    dispatchUpdatesTo(object : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            // Every position is moved by the offset. With one header, offset 1, an insert at diff
            // position 2 becomes adapter position 3.
            adapter.notifyItemRangeInserted(position + offset, count)
        }

        override fun onMoved(from: Int, to: Int) {
            adapter.notifyItemMoved(from + offset, to + offset)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position + offset, count)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position + offset, count, payload)
        }
    })
}
