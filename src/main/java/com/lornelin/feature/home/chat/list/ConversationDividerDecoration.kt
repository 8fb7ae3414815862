package com.lornelin.feature.home.chat.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.rightnurse.R

/**
 * Dividers start at the second keyline; under each row the gap left of the divider takes the row's colour.
 */
class ConversationDividerDecoration(context: Context) : ListDividerDecoration(context, dividerInsetRes = R.dimen.second_keyline) {

    private val dividerDrawable = ColorDrawable()

    override fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        // Rows before the adapter's list offset never get a divider. The adapter must be a
        // ConversationListAdapter, or the cast throws.
        return super.shouldDivide(position, recyclerChild, recyclerView) &&
                position >= (recyclerView.adapter as ConversationListAdapter).getListOffset()
    }

    // Fills the divider area with the row's own background colour
    override fun drawForChild(canvas: Canvas, position: Int, recyclerChild: View, recyclerView: RecyclerView) {
        // Rows whose background is not a plain colour get no fill.
        if (recyclerChild.background is ColorDrawable) {
            val drawableColor = recyclerChild.background as ColorDrawable
            dividerDrawable.color = drawableColor.color
            val top = recyclerChild.bottom + (recyclerChild.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                recyclerChild.translationY.toInt()
            val start = recyclerView.paddingLeft
            val end = getDividerInset()
            val bottom = top + (getDivider()?.intrinsicHeight ?: 0)
            dividerDrawable.setBounds(start, top, end, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
