package com.lornelin.feature.shared.list.loading

import androidx.databinding.ViewDataBinding
import com.nortaza.typedrecyclerviewadapter.LayoutIds
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2

/**
 * Draws the loading row that a paged list shows after its items while the next page loads. The
 * row is the list's own, not an item, so no item is of this type.
 */
class LoadingAdapter : j_2<RecyclerItem, ViewDataBinding>() {

    override fun b(item: RecyclerItem) = false

    override fun a(model: RecyclerItem, holder: j_2.a<out ViewDataBinding>, position: Int, payloads: List<Any>) = Unit

    override fun d() = LayoutIds.ITEM_LOADING
}
