package com.lornelin.feature.shared.list.recycler.items.title

import androidx.annotation.StringRes
import com.nortaza.typedrecyclerviewadapter.RecyclerItem

/**
 * The title of a section of a list (SectionTitleAdapter).
 */
data class SectionTitleItem(@StringRes val titleRes: Int) : RecyclerItem {
    override fun itemId() = "SectionTitleItem$titleRes"
}
