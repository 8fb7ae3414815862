/*
 * Extends ListDividerDecoration with the second keyline as inset and with drawing skipped while
 * items animate. After each drawn divider, it paints the inset gap to the divider's left in the
 * item's own background color. The first item's strip can optionally span the full width.
 */
package com.lornelin.feature.shared.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R

class ColorDividerDecoration(
    context: Context,
    private val fullWidthFirstItem: Boolean = false
) : ListDividerDecoration(context, R.dimen.second_keyline, true) {

    private val colorDivider = ColorDrawable()

    override fun drawForChild(canvas: Canvas, position: Int, recyclerChild: View, recyclerView: RecyclerView) {
        val background = recyclerChild.background
        // Only solid-color backgrounds are copied; any other background leaves the gap unpainted.
        if (background is ColorDrawable) {
            // Copy the color of item's background.
            colorDivider.color = background.color
            val top = recyclerChild.bottom + (recyclerChild.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                recyclerChild.translationY.toInt()
            val left = recyclerView.paddingLeft
            val right = if (fullWidthFirstItem && position == 0) recyclerView.width else getDividerInset()
            val bottom = top + (getDivider()?.intrinsicHeight ?: 0)
            colorDivider.setBounds(left, top, right, bottom)
            colorDivider.draw(canvas)
        }
    }
}
