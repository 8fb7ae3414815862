/*
 * Draws each SectionTitleItem by setting its string resource on the title view.
 */
package com.lornelin.feature.shared.list.sectiontitle

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.lornelin.feature.shared.list.recycler.items.title.SectionTitleItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate

/**
 * Draws a section title row.
 */
class SectionTitleAdapter : ItemDelegate<SectionTitleItem, ViewDataBinding>() {

    override fun isForItem(item: RecyclerItem) = item is SectionTitleItem

    override fun bind(model: SectionTitleItem, holder: ItemDelegate.BindingViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        // The layout's binding class goes unused; the title is found by id under the root, so the
        // layout must contain a TextView with the id title.
        holder.binding().root.findViewById<TextView>(R.id.title).setText(model.titleRes)
    }

    override fun layoutId() = R.layout.item_section_title_header
}
