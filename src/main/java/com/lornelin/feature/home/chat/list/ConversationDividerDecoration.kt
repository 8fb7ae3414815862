package com.lornelin.feature.home.chat.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.rightnurse.R

/**
 * drawAfterChildren makes the fill paint over the rows rather than under them.
 */
class ConversationDividerDecoration(context: Context) : ListDividerDecoration(context, dividerInset = R.dimen.second_keyline, drawAfterChildren = true) {

    private val dividerDrawable = ColorDrawable()

    override fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        // Rows before the adapter's list offset never get a divider. The adapter must be a
        // ConversationAdapter, or the cast throws.
        return super.shouldDivide(position, recyclerChild, recyclerView) &&
                position >= (recyclerView.adapter as ConversationAdapter).getListOffset()
    }

    // Fills the divider area with the row's own background colour
    override fun drawForChild(canvas: Canvas, position: Int, recyclerChild: View, recyclerView: RecyclerView) {
        // Rows whose background is not a plain colour get no fill.
        if (recyclerChild.background is ColorDrawable) {
            val drawableColor = recyclerChild.background as ColorDrawable
            dividerDrawable.color = drawableColor.color
            val top = recyclerChild.bottom + (recyclerChild.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val start = recyclerView.paddingLeft
            val end = dividerInset
            val bottom = top + (divider?.intrinsicHeight ?: 0) + recyclerChild.translationY.toInt()
            dividerDrawable.setBounds(start, top, end, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
