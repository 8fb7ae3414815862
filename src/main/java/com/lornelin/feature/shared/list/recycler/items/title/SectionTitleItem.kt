package com.lornelin.feature.shared.list.recycler.items.title

import androidx.annotation.StringRes
import com.nortaza.typedrecyclerviewadapter.h_2

/**
 * The title of a section of a list (SectionTitleAdapter).
 */
data class SectionTitleItem(@StringRes val titleRes: Int) : h_2 {
    override fun c() = "SectionTitleItem$titleRes"
}
