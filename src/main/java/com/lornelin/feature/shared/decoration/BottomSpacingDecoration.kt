package com.lornelin.feature.shared.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple [RecyclerView.ItemDecoration] to draw a certain amount of space after each item in a list, except for the
 * last item.
 */
open class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Items with no adapter position, such as ones being removed, and the last item keep zero
        // offsets.
        if (isNotLastItem(parent.getChildAdapterPosition(view), parent)) {
            outRect.bottom = spacing
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    @CallSuper
    open fun isNotLastItem(position: Int, recyclerView: RecyclerView): Boolean {
        if (position != RecyclerView.NO_POSITION) {
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            // With zero or one item no position qualifies.
            return position < itemCount - 1
        }
        return false
    }
}
