/*
 * Forwards list diff results to a RecyclerView adapter as item range notifications, so removals,
 * moves and changes reach the adapter unchanged. Inserts are notified first and then reported to
 * an optional listener, which can be given in the constructor or replaced later through the
 * setter.
 */
package com.lornelin.feature.shared.list

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private var insertListener: ((position: Int, count: Int) -> Unit)? = null
) : ListUpdateCallback {


    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
        insertListener?.invoke(position, count)
    }

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    fun setOnInsertedListener(onInsertedListener: (position: Int, count: Int) -> Unit) {
        this.insertListener = onInsertedListener
    }
}
