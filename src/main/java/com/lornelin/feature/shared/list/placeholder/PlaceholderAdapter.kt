package com.lornelin.feature.shared.list.placeholder

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.lornelin.feature.shared.list.recycler.items.emptystate.EmptyStateItem
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2

/**
 * Draws the [EmptyStateItem]s of one layout; the layout has nothing to bind.
 */
class PlaceholderAdapter(@LayoutRes private val layoutRes: Int) : j_2<EmptyStateItem, ViewDataBinding>() {

    override fun b(item: RecyclerItem) = item is EmptyStateItem && item.layoutRes == layoutRes

    override fun a(model: EmptyStateItem, holder: j_2.a<out ViewDataBinding>, position: Int, payloads: List<Any>) {
    }

    override fun d() = layoutRes
}
