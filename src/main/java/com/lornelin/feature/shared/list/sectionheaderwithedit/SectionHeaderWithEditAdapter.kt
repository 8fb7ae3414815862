/*
 * Draws each HeaderItem with its title string and an edit button. Every header's button calls the
 * same onEdit callback, and no item is passed to it.
 */
package com.lornelin.feature.shared.list.sectionheaderwithedit

import com.lornelin.EditTitleBinding
import com.lornelin.feature.shared.list.recycler.items.header.HeaderItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate

/**
 * Draws a section header with an edit button, which calls [onEdit].
 */
class SectionHeaderWithEditAdapter(private val onEdit: () -> Unit) : ItemDelegate<HeaderItem, EditTitleBinding>() {

    override fun isForItem(item: RecyclerItem) = item is HeaderItem

    override fun bind(model: HeaderItem, holder: ItemDelegate.BindingViewHolder<out EditTitleBinding>, position: Int, payloads: List<Any>) {
        holder.binding().titleView.setText(model.titleRes)
        // The click listener is set again on every bind, so a recycled row's button never keeps
        // another header's handler.
        holder.binding().editButton.setOnClickListener { onEdit() }
    }

    override fun layoutId() = R.layout.item_section_header_with_edit
}
