package com.lornelin.feature.shared.list.recycler.items.header

import androidx.annotation.StringRes
import com.nortaza.typedrecyclerviewadapter.RecyclerItem

/**
 * A section header whose section can be edited (SectionHeaderWithEditAdapter).
 */
data class HeaderItem(@StringRes val titleRes: Int) : RecyclerItem {
    override fun itemId() = "HeaderItem$titleRes"
}
