package com.nortaza.typedrecyclerviewadapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * An item type whose rows are clickable: a tap reports the row's adapter position.
 */
abstract class a<T : RecyclerItem, B : ViewDataBinding>(private val clickListener: (Int) -> Unit) : j_2<T, B>() {

    override fun c(parent: ViewGroup, viewType: Int): j_2.a<B> = super.c(parent, viewType).also { holder ->
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                clickListener(holder.adapterPosition)
            }
        }
    }
}
