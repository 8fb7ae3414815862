/*
 * Extends the scissors CropView to shade the four corners of the crop viewport that lie outside
 * the oval drawn inside it, so the crop area looks round when the viewport is square. onDraw
 * rebuilds one shared Path per corner on every draw. setImageDrawable reports each new drawable to
 * the callback registered through setImageLoadCallback.
 */
package com.lornelin.feature.shared.profile.update.picture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lyft.android.scissors.CropView

class CircularCropView(context: Context, attrs: AttributeSet?) : CropView(context, attrs) {
    /**
     * Shared by all four corner shapes; it is reset before each one so an earlier shape does not
     * leak into the next fill.
     */
    private val path = Path()
    /**
     * Bounds of the centered viewport; the arcs trace the oval inscribed in this rectangle.
     */
    private val cropRect = RectF()
    private val overlayPaint = Paint()
    private var imageLoadCallback: (() -> Unit)? = null

    init {
        overlayPaint.color = getColorCompat(context, R.color.crop_overlay)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no bitmap nothing extra is drawn, so the shading appears only once an image is
        // present.
        if (imageBitmap == null) return

        val viewportHeight = viewportHeight
        // The viewport is centered: height 1000 with viewportHeight 600 gives top 200 and bottom
        // 800. With an odd difference, such as 1001, integer halving gives top 200 and bottom 801,
        // one pixel more than the viewport.
        val top = (height - viewportHeight) / 2
        val bottom = height - top
        val viewportWidth = viewportWidth
        val left = (width - viewportWidth) / 2
        val right = width - left
        cropRect.left = left.toFloat()
        cropRect.top = top.toFloat()
        cropRect.right = right.toFloat()
        cropRect.bottom = bottom.toFloat()

        val midHeight = height / 2
        val midWidth = width / 2

        // leftTop
        path.reset()
        // Starts at the oval's 180-degree point (left edge, mid height). The quarter arc runs to
        // the top middle, and the lines go to the top-left corner and back, enclosing the area
        // between corner and arc. With forceMoveTo false the arc joins the current point, which is
        // already its start.
        path.moveTo(left.toFloat(), midHeight.toFloat())
        val startX = left.toFloat()
        val startY = midHeight.toFloat()
        path.arcTo(cropRect, 180F, 90F, false)
        path.lineTo(startX, top.toFloat())
        path.lineTo(startX, startY)
        path.close()
        canvas.drawPath(path, overlayPaint)

        //    topRight
        path.reset()
        path.moveTo(midWidth.toFloat(), top.toFloat())
        val startX2 = midWidth.toFloat()
        // Same shape turned a quarter: 270 to 0 degrees runs from top middle to right middle,
        // closed through the top-right corner.
        path.arcTo(cropRect, 270F, 90F, false)
        path.lineTo(right.toFloat(), top.toFloat())
        path.lineTo(startX2, top.toFloat())
        path.close()
        canvas.drawPath(path, overlayPaint)

        //  rightBottom
        path.reset()
        path.moveTo(right.toFloat(), midHeight.toFloat())
        val endX = right.toFloat()
        val endY = midHeight.toFloat()
        path.arcTo(cropRect, 0F, 90F, false)
        path.lineTo(endX, bottom.toFloat())
        path.lineTo(endX, endY)
        path.close()
        canvas.drawPath(path, overlayPaint)

    //         bottomLeft
        path.reset()
        path.moveTo(midWidth.toFloat(), bottom.toFloat())
        val rightX = midWidth.toFloat()
        path.arcTo(cropRect, 90F, 90F, false)
        path.lineTo(left.toFloat(), bottom.toFloat())
        path.lineTo(rightX, bottom.toFloat())
        path.close()
        canvas.drawPath(path, overlayPaint)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Runs after the base class takes the drawable, on every call, including one with a null
        // drawable. A callback registered later misses earlier calls.
        imageLoadCallback?.invoke()
    }

    fun setImageLoadCallback(callback: () -> Unit) {
        this.imageLoadCallback = callback
    }
}
