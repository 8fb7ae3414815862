/*
 * Loads drawables by id via AppCompatResources, whose result is nullable, so callers must handle
 * null.
 */
package com.lornelin.util.resources

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources

class DrawableProvider (private val context: Context) {

    fun getDrawable(drawableId: Int) = AppCompatResources.getDrawable(context, drawableId)
}
