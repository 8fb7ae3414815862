package com.nortaza.typedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of typed items drawn by the item types registered with [N], with an optional loading row
 * after the last item. [M] replaces the items and redraws only the rows that changed.
 */
abstract class k<T : RecyclerItem>(private val diffCallback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<j_2.a<*>>() {

    private val delegates = ArrayList<j_2<*, *>>()

    private val items = ArrayList<T>()

    private var loading = false

    fun N(vararg delegates: j_2<*, *>) {
        this.delegates.addAll(delegates)
    }

    /**
     * Items that are not of this list's item type are left out.
     */
    @Suppress("UNCHECKED_CAST")
    fun M(newItems: List<*>) {
        val next = newItems.filterIsInstance<RecyclerItem>().map { it as T }
        val previous = ArrayList(items)
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = previous.size
            override fun getNewListSize() = next.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(previous[oldItemPosition], next[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(previous[oldItemPosition], next[newItemPosition])
        })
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
        getItem(position)?.let { delegateFor(it).d() } ?: LayoutIds.ITEM_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): j_2.a<*> =
        delegates.firstOrNull { it.d() == viewType }?.c(parent, viewType)
            ?: j_2.a(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: j_2.a<*>, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: j_2.a<*>, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position) ?: return
        (delegateFor(item) as j_2<RecyclerItem, ViewDataBinding>).a(item, holder as j_2.a<ViewDataBinding>, position, payloads)
        holder.M().executePendingBindings()
    }

    private fun delegateFor(item: RecyclerItem): j_2<*, *> =
        delegates.firstOrNull { it.b(item) } ?: throw IllegalStateException("No item type for ${item.itemId()}")
}
