/*
 * The adapter keeps its own item list. A row's view type is the layout id of the first registered
 * delegate whose isForItem accepts the item, and the extra position after the items is the loading
 * row. The same first-match lookup picks the delegate again at bind time, so delegates must be
 * added before rows are drawn, and their order decides which one wins when several match.
 */
package com.nortaza.typedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of typed items drawn by the item types registered with [addDelegates], with an optional
 * loading row after the last item. [setItems] replaces the items and redraws only the rows that
 * changed.
 */
abstract class TypedAdapter<T : RecyclerItem>(private val diffCallback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<ItemDelegate.BindingViewHolder<*>>() {

    private val delegates = ArrayList<ItemDelegate<*, *>>()

    private val items = ArrayList<T>()

    private var loading = false

    fun addDelegates(vararg delegates: ItemDelegate<*, *>) {
        this.delegates.addAll(delegates)
    }

    /**
     * Items that are not of this list's item type are left out.
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(newItems: List<*>) {
        val next = newItems.filterIsInstance<RecyclerItem>().map { it as T }
        // A snapshot of the old list for the diff callbacks.
        val previous = ArrayList(items)
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = previous.size
            override fun getNewListSize() = next.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(previous[oldItemPosition], next[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(previous[oldItemPosition], next[newItemPosition])
        })
        // The list is replaced before the updates are dispatched, because RecyclerView reads the
        // new count and items while it handles them.
        items.clear()
        items.addAll(next)
        result.dispatchUpdatesTo(this)
    }

    /**
     * The item at a position, or null for the loading row and positions out of range.
     */
    open fun getItem(position: Int): T? = items.getOrNull(position)

    fun showLoading() {
        if (!loading) {
            loading = true
            // The loading row sits just after the last item: with 20 items it is inserted at
            // position 20, and the count becomes 21.
            notifyItemInserted(items.size)
        }
    }

    fun hideLoading() {
        if (loading) {
            loading = false
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount(): Int = items.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.let { delegateFor(it).layoutId() } ?: LayoutIds.ITEM_LOADING

    /**
     * A view type that no delegate claims, as with the loading row, is inflated as a plain binding
     * of that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<*> =
        delegates.firstOrNull { it.layoutId() == viewType }?.createViewHolder(parent, viewType)
            ?: ItemDelegate.BindingViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ItemDelegate.BindingViewHolder<*>, position: Int) {
        // An empty payload list means a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemDelegate.BindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // The loading row has no item, so nothing is bound to it.
        val item = getItem(position) ?: return
        (delegateFor(item) as ItemDelegate<RecyclerItem, ViewDataBinding>).bind(item, holder as ItemDelegate.BindingViewHolder<ViewDataBinding>, position, payloads)
        // Applies the bound values now rather than on the next frame, so the row is measured with
        // its content.
        holder.binding().executePendingBindings()
    }

    private fun delegateFor(item: RecyclerItem): ItemDelegate<*, *> =
        delegates.firstOrNull { it.isForItem(item) } ?: throw IllegalStateException("No item type for ${item.itemId()}")
}
