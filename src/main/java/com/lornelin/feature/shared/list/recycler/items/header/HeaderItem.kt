package com.lornelin.feature.shared.list.recycler.items.header

import androidx.annotation.StringRes
import com.nortaza.typedrecyclerviewadapter.h_2

/**
 * A section header whose section can be edited (SectionHeaderWithEditAdapter).
 */
data class HeaderItem(@StringRes val titleRes: Int) : h_2 {
    override fun c() = "HeaderItem$titleRes"
}
