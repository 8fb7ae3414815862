/*
 * Draws a delete background and a white delete icon behind a row while it is swiped left or right.
 * Actual removal is left to subclasses through onSwiped. The constructor renders the delete
 * drawable once into a bitmap whose height becomes iconSize. onChildDraw then reuses shared Paint
 * and Rect objects on each frame, growing the background from the side being uncovered and fading
 * it in with swipe distance. Dragging to reorder is disabled because onMove returns false.
 */
package com.lornelin.feature.home.chat.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getDrawableCompat
import kotlin.math.abs
import kotlin.math.min

abstract class SwipeDeleteCallback constructor(
    context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * These objects are reused on every frame, so drawing allocates none.
     */
    private val backgroundPaint = Paint()
    private val backgroundRect = Rect()
    private val iconRect = Rect()
    private val itemRect = Rect()

    private var iconBitmap: Bitmap? = null

    /**
     * Set from the first swiped row's height and then kept, so rows of other heights reuse that
     * margin.
     */
    private var iconMargin = 0
    private val iconSize: Int

    init {
        backgroundPaint.isAntiAlias = true
        backgroundPaint.isFilterBitmap = true
        backgroundPaint.color = getColorCompat(context, R.color.delete_background)

        // SRC_ATOP tints only the drawable's opaque pixels white.
        val icon = getDrawableCompat(context, R.drawable.ic_delete_24dp)?.apply {
            setColorFilter(
                getColorCompat(
                    context,
                    android.R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        if (icon != null) {
            // If the drawable is missing, the bitmap stays null, iconSize is 0, and only the
            // background is drawn.
            iconBitmap = Bitmap.createBitmap(
                icon.intrinsicWidth,
                icon.intrinsicHeight,
                Bitmap.Config.ARGB_4444,
            )
            iconBitmap?.let {
                Canvas(it).let { canvas ->
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    icon.draw(canvas)
                }
            }
        }
        iconSize = iconBitmap?.height ?: 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.let { itemView ->

                itemRect.set(itemView.left, itemView.top, itemView.right, itemView.bottom)

                if (iconMargin == 0) {
                    // Centres the icon vertically, e.g. a 72px row with a 24px icon gives a 24px
                    // margin.
                    iconMargin = (itemRect.bottom - itemRect.top - iconSize) / 2
                }

                // Opacity rises with distance and saturates at a fifth of the row: a 1000px row
                // swiped 100px gives 0.5, and from 200px on it gives 1.
                val alpha = min(abs(dX) / itemRect.width() * 5, 1f)
                val alphaQuarter = alpha / 2

                backgroundPaint.alpha = (alpha * 255).toInt()

                if (dX > 0) {
                    backgroundRect.set(itemRect.left, itemRect.top, dX.toInt(), itemRect.bottom)

                    // The left and top edges move outward as alpha grows while the right and
                    // bottom stay fixed. With iconSize 24, left sits 36px in at alpha 0 and 24px
                    // in at alpha 1, reaching native size.
                    iconRect.set(
                        itemRect.left + ((1.5 - alphaQuarter) * iconSize).toInt(),
                        itemRect.top + ((1.5 - alphaQuarter) * iconMargin).toInt(),
                        itemRect.left + (iconSize * 2),
                        itemRect.bottom - iconMargin
                    )
                } else {
                    // dX is negative here, so right + dX is where the uncovered strip begins.
                    backgroundRect.set(itemRect.right + dX.toInt(), itemRect.top, itemRect.right, itemRect.bottom)

                    iconRect.set(
                        itemRect.right - ((alphaQuarter + 1.5) * iconSize).toInt(),
                        itemRect.top + ((1.5 - alphaQuarter) * iconMargin).toInt(),
                        itemRect.right - iconSize,
                        itemRect.bottom - iconMargin
                    )
                }
                canvas.drawRect(backgroundRect, backgroundPaint)
                // Uses the same paint, so the icon fades together with the background.
                iconBitmap?.let { canvas.drawBitmap(it, null, iconRect, backgroundPaint) }
            }
        }
        // The superclass call shifts the row itself by dX, uncovering what was drawn above.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
