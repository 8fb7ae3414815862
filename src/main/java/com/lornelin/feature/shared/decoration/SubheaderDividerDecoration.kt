package com.lornelin.feature.shared.decoration

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R

class SubheaderDividerDecoration(context: Context, @DimenRes dividerInsetRes: Int) :
        ListDividerDecoration(context, dividerInsetRes, false) {

    /**
     * Also skips the divider below any item_subheader row. The base check runs first, so position
     * + 1 is always a valid index.
     */
    override fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        return super.shouldDivide(position, recyclerChild, recyclerView) &&
                recyclerView.adapter?.getItemViewType(position) != R.layout.item_subheader &&
                // Don't draw below the 2nd last item if the last item is a heading as well.
                // It'll have its own divider anyway and we don't want to overlap.
                recyclerView.adapter?.getItemViewType(position + 1) != R.layout.item_subheader
    }
}
