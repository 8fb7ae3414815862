/*
 * Keeps the base rule of no divider after the last item and also omits the divider under any item
 * whose view type is the description layout id.
 */
package com.lornelin.feature.shared.decoration

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R

/**
 * [ListDividerDecoration] that skips showing a divider after description view holders.
 */
class SkipDescriptionDivider(context: Context) : ListDividerDecoration(context) {

    override fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        return super.shouldDivide(position, recyclerChild, recyclerView) &&
                recyclerView.adapter?.getItemViewType(position) != R.layout.item_description
    }
}
