/*
 * Draws the theme's list divider under each item except the adapter's last, starting it at a
 * dimension inset, and can skip all drawing while the item animator runs. getItemOffsets reserves
 * the divider height below items, and onDraw walks children through drawItemDivider.
 * drawItemDivider checks shouldDivide, draws, then calls drawForChild. getDivider and
 * getDividerInset let subclasses such as ColorDividerDecoration reuse the same drawable and inset.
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
import com.lornelin.rightnurse.R
import kotlin.math.roundToInt

/**
 * Standard list divider decoration.
 */
open class ListDividerDecoration(
        context: Context,
        @DimenRes dividerInsetRes: Int = R.dimen.first_keyline,
        private val skipWhileAnimating: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val dividerInset: Int
    private val decorRect = Rect()

    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        this.divider = a.getDrawable(0)
        a.recycle()

        // Resolved once to pixels, so the inset stays fixed for the life of the decoration.
        this.dividerInset = context.resources.getDimensionPixelOffset(dividerInsetRes)
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // Set for every item, the last included, even though the last never gets a divider drawn.
        outRect.bottom = this.divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        if (skipWhileAnimating) {
            // Don't draw divider if currently animating (e.g. removing a view)
            if (parent.itemAnimator?.isRunning == true) return
        }

        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val itemCount = parent.adapter?.itemCount ?: 0

        // Don't draw divider for last position
        for (i in 0 until itemCount - 1) {
            val child = parent.layoutManager?.getChildAt(i) ?: continue
            drawItemDivider(child, parent, canvas, left, right)
        }
        canvas.restore()
    }

    private fun drawItemDivider(view: View, parent: RecyclerView, canvas: Canvas, left: Int, right: Int) {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        parent.getDecoratedBoundsWithMargins(view, decorRect)
        // The divider sits at the bottom of the decorated bounds, inside the reserved offset, and
        // follows translationY so it moves with animating rows.
        val bottom = decorRect.bottom + view.translationY.roundToInt()
        val top = bottom - (this.divider?.intrinsicHeight ?: 0)

        val position = parent.getChildAdapterPosition(view)
        if (shouldDivide(position, view, parent)) {
            // For example, a 16 px inset with paddingLeft 0 and width 400 under clipToPadding
            // gives bounds from x 16 to 400.
            this.divider?.setBounds(left + dividerInset, top, right, bottom)
            this.divider?.draw(canvas)

            drawForChild(canvas, position, view, parent)
        }
    }

    protected fun getDivider(): Drawable? = divider

    protected fun getDividerInset() = dividerInset

    @CallSuper
    open fun shouldDivide(position: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // Positions are adapter positions, and NO_POSITION never gets a divider; with 3 items,
        // only positions 0 and 1 are divided.
        return position != RecyclerView.NO_POSITION && position < itemCount - 1
    }

    @CallSuper
    open fun drawForChild(
            canvas: Canvas,
            position: Int,
            recyclerChild: View,
            recyclerView: RecyclerView
    ) { /* No additional drawing for any child by default. */ }
}
