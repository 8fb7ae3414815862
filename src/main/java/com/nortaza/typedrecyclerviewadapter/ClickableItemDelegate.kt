package com.nortaza.typedrecyclerviewadapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * An item type whose rows are clickable: a tap reports the row's adapter position.
 */
abstract class ClickableItemDelegate<T : RecyclerItem, B : ViewDataBinding>(private val clickListener: (Int) -> Unit) : ItemDelegate<T, B>() {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<B> = super.createViewHolder(parent, viewType).also { holder ->
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                clickListener(holder.adapterPosition)
            }
        }
    }
}
