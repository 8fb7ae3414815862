package com.lornelin.feature.shared.list.sectiontitle

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.lornelin.feature.shared.list.recycler.items.title.SectionTitleItem
import com.lornelin.rightnurse.R
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2

/**
 * Draws a section title row.
 */
class SectionTitleAdapter : j_2<SectionTitleItem, ViewDataBinding>() {

    override fun b(item: RecyclerItem) = item is SectionTitleItem

    override fun a(model: SectionTitleItem, holder: j_2.a<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        holder.M().root.findViewById<TextView>(R.id.title).setText(model.titleRes)
    }

    override fun d() = R.layout.item_section_title_header
}
