/*
 * Base RecyclerView adapter whose rows are data binding layouts, with one view model created for
 * each holder. The view type is the layout resource id returned by getLayoutId. onCreateViewHolder
 * inflates that same id, creates the view model and attaches the current click listener. Binding
 * goes through bind, which hands off to the subclass's bindItem and then flushes pending bindings.
 */
package com.lornelin.feature.shared.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingAdapter<VB : ViewDataBinding, VM> : RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder<VB, VM>>() {
    companion object {
        // Payloads made up only of this object skip rebinding the item
        private val payloadSentinel = Any()
    }

    private var rv: RecyclerView? = null
    private var itemClickListener: ((Int) -> Unit)? = null

    protected abstract fun createViewModel(context: Context, viewType: Int): VM

    protected abstract fun getLayoutId(position: Int): Int

    protected abstract fun bindItem(holder: BindingViewHolder<VB, VM>, position: Int, payloads: List<Any?>)
    final override fun getItemViewType(position: Int) = getLayoutId(position)
    final override fun onBindViewHolder(holder: BindingViewHolder<VB, VM>, position: Int) {
        throw IllegalArgumentException("Just overridden to make final.")
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB, VM>, position: Int, payloads: MutableList<Any>) =
        bind(holder, position, payloads)

    /**
     * An empty payload list means a full rebind, and a non-empty list is passed to bindItem unless
     * every entry is the sentinel. executePendingBindings runs in all cases, so the views update
     * now rather than on the next frame, before RecyclerView measures the row.
     */
    private fun bind(holder: BindingViewHolder<VB, VM>, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (!payloads.all { it === payloadSentinel }) bindItem(holder, position, payloads)
        } else {
            bindItem(holder, position, payloads)
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB, VM> {
        val holder = BindingViewHolder.create<VB, VM>(parent, viewType, createViewModel(parent.context, viewType))
        // The listener is captured when the holder is created, so setItemClickListener must be
        // called before rows are created; later calls reach only new holders.
        holder.bindClickListener(itemClickListener)
        return holder
    }

    fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        itemClickListener = null
        rv = null
    }

    protected fun getRecyclerView() = rv

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    class BindingViewHolder<out VB : ViewDataBinding, out VM> private constructor(val binding: VB, val viewModel: VM) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // 15 is the binding variable id of the view model
            viewModel?.let { binding.setVariable(15, it) }
        }

        /**
         * The position is read at click time, and a click is dropped when it is NO_POSITION, as
         * for a row being removed.
         */
        fun bindClickListener(f: ((Int) -> Unit)?) = binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) f?.invoke(adapterPosition)
        }

        companion object {
            fun <VB : ViewDataBinding, VM> create(parent: ViewGroup, layoutId: Int, viewModel: VM) = BindingViewHolder<VB, VM>(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false), viewModel
            )
        }
    }
}
