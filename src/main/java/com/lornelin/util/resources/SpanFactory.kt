/*
 * Creates text styling spans, resolving color and dimension resource ids through the held Context
 * so callers pass ids instead of raw values. Every call returns a new span.
 */
package com.lornelin.util.resources

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.lornelin.util.extensions.getColorCompat
import kotlin.math.roundToInt

class SpanFactory(private val context: Context) {

    fun createTextAppearanceSpan(appearanceId: Int) = TextAppearanceSpan(context, appearanceId)

    fun createUnderlineSpan() = UnderlineSpan()

    fun createRelativeSizeSpan(proportion: Float) = RelativeSizeSpan(proportion)

    fun createForegroundColorSpan(@ColorRes colorId: Int): ForegroundColorSpan {
        @ColorInt val colorInt = context.getColorCompat(colorId)
        return ForegroundColorSpan(colorInt)
    }

    fun createAbsoluteSizeSpan(@DimenRes dimensionId: Int): AbsoluteSizeSpan {
        return AbsoluteSizeSpan(context.resources.getDimensionPixelSize(dimensionId))
    }

    /**
     * With useDip the pixel dimension is divided by display density and rounded, and the span is
     * told to read it as dip. For example, a 24dp value at density 2.0 gives 48 / 2 = 24. Without
     * useDip the span gets the pixel size, 48.
     */
    fun createAbsoluteSizeSpanWithDip(@DimenRes dimensionId: Int, useDip: Boolean): AbsoluteSizeSpan {
        val resources = context.resources
        val size = if (useDip) {
            (resources.getDimension(dimensionId) / resources.displayMetrics.density).roundToInt()
        } else {
            resources.getDimensionPixelSize(dimensionId)
        }
        return AbsoluteSizeSpan(size, useDip)
    }

}
