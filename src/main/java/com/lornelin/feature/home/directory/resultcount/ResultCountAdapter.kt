package com.lornelin.feature.home.directory.resultcount

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.DirectoryItemBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

/**
 * Each holder gets one ResultCountViewModel when it is created; later binds only update its count.
 */
class ResultCountAdapter(private val stringProvider: StringProvider) :
    j_2<ResultCountListItem, DirectoryItemBinding>() {

    override fun b(item: RecyclerItem) = item is ResultCountListItem

    override fun c(parent: ViewGroup, viewType: Int): j_2.a<DirectoryItemBinding> {
        val viewHolder = super.c(parent, viewType)
        viewHolder.M().viewModel = ResultCountViewModel(stringProvider)

        return viewHolder
    }

    override fun a(model: ResultCountListItem, holder: j_2.a<out DirectoryItemBinding>, position: Int, payloads: List<Any>) {
        // If the binding's viewModel is null, the update is skipped without error.
        holder.M().viewModel?.updateCount(model.count)
    }

    override fun d() = R.layout.item_result_count
}
