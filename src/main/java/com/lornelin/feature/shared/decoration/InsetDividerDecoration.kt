/*
 * Draws the theme's list divider below attached rows, moving its left edge right by a pixel inset.
 * getItemOffsets reserves the divider's intrinsic height under each item, and onDraw paints into
 * that space through drawItemDivider. drawItemDivider asks shouldDivide, then getItemInset for the
 * left edge, draws, and finally calls drawForChild, so subclasses can change those three hooks.
 */
package com.lornelin.feature.shared.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Standard list divider decoration.
 */
open class InsetDividerDecoration(
    context: Context,
    @DimenRes insetRes: Int?
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val insetSize = if (insetRes != null) context.resources.getDimensionPixelOffset(insetRes) else 0
    private val decorRect = Rect()

    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        this.divider = a.getDrawable(0)
        a.recycle()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no listDivider drawable in the theme, no space is reserved under any item.
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.layoutManager == null || divider == null) return
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding the dividers are clipped to the padded area; otherwise they span the
        // full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        // Don't draw divider for last child
        for (i in 0 until parent.childCount - 1) {
            val child = parent.layoutManager?.getChildAt(i) ?: continue
            drawItemDivider(child, parent, canvas, left, right)
        }
        canvas.restore()
    }

    private fun drawItemDivider(view: View, parent: RecyclerView, canvas: Canvas, left: Int, right: Int) {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        parent.getDecoratedBoundsWithMargins(view, decorRect)
        // The decorated bottom already includes the reserved offset, so the divider fills its last
        // intrinsicHeight pixels and follows any animation translation.
        val bottom = decorRect.bottom + view.translationY.roundToInt()
        val top = bottom - (this.divider?.intrinsicHeight ?: 0)

        val position = parent.getChildAdapterPosition(view)
        if (shouldDivide(position, view, parent)) {
            // The view type is null when there is no adapter; the default getItemInset ignores it.
            this.divider?.setBounds(left + getItemInset(parent.adapter?.getItemViewType(position)), top, right, bottom)
            this.divider?.draw(canvas)

            drawForChild(canvas, position, view, parent)
        }
    }

    @CallSuper
    open fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position < itemCount - 1
    }

    @CallSuper
    open fun drawForChild(
            canvas: Canvas,
            position: Int,
            recyclerChild: View,
            recyclerView: RecyclerView
    ) { /* No additional drawing for any child by default. */ }

    @CallSuper
    open fun getItemInset(view: Int?): Int {
        return insetSize
    }
}
