package com.nortaza.typedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one type of item: [isForItem] tells whether an item is of its type, [layoutId] is its
 * layout (also the row's view type), [createViewHolder] creates a row and [bind] binds an item to
 * it.
 */
abstract class ItemDelegate<T : RecyclerItem, B : ViewDataBinding> {

    abstract fun isForItem(item: RecyclerItem): Boolean

    abstract fun layoutId(): Int

    abstract fun bind(model: T, holder: BindingViewHolder<out B>, position: Int, payloads: List<Any>)

    open fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId(), parent, false))

    /**
     * A row holding its binding, which [binding] returns.
     */
    open class BindingViewHolder<B : ViewDataBinding>(private val binding: B) : RecyclerView.ViewHolder(binding.root) {
        fun binding(): B = binding
    }
}
