/*
 * Resolves color resource ids to color ints through the held Context's getColorCompat extension.
 */
package com.lornelin.util.resources

import android.content.Context
import com.lornelin.util.extensions.getColorCompat

class ColorProvider (
    private val context: Context
) {

    fun getColor(colorId: Int): Int {
        return context.getColorCompat(colorId)
    }
}
