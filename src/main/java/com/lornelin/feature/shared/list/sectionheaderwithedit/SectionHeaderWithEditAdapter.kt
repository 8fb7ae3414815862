package com.lornelin.feature.shared.list.sectionheaderwithedit

import com.lornelin.EditTitleBinding
import com.lornelin.feature.shared.list.recycler.items.header.HeaderItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2

/**
 * Draws a section header with an edit button, which calls [onEdit].
 */
class SectionHeaderWithEditAdapter(private val onEdit: () -> Unit) : j_2<HeaderItem, EditTitleBinding>() {

    override fun b(item: RecyclerItem) = item is HeaderItem

    override fun a(model: HeaderItem, holder: j_2.a<out EditTitleBinding>, position: Int, payloads: List<Any>) {
        holder.M().titleView.setText(model.titleRes)
        holder.M().editButton.setOnClickListener { onEdit() }
    }

    override fun d() = R.layout.item_section_header_with_edit
}
