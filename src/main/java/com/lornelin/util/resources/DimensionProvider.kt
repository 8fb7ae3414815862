/*
 * Turns dimension resource ids into whole pixel sizes using the held Context.
 */
package com.lornelin.util.resources

import android.content.Context

class DimensionProvider(private val context: Context) {

    fun getDimensionPixelSize(dimenId: Int) = context.resources.getDimensionPixelSize(dimenId)
}
