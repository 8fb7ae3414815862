package com.nortaza.typedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one type of item: [b] tells whether an item is of its type, [d] is its layout (also the
 * row's view type), [c] creates a row and [a] binds an item to it.
 */
abstract class j_2<T : RecyclerItem, B : ViewDataBinding> {

    abstract fun b(item: RecyclerItem): Boolean

    abstract fun d(): Int

    abstract fun a(model: T, holder: a<out B>, position: Int, payloads: List<Any>)

    open fun c(parent: ViewGroup, viewType: Int): a<B> =
        a(DataBindingUtil.inflate(LayoutInflater.from(parent.context), d(), parent, false))

    /**
     * A row holding its binding, which [M] returns.
     */
    open class a<B : ViewDataBinding>(private val binding: B) : RecyclerView.ViewHolder(binding.root) {
        fun M(): B = binding
    }
}
