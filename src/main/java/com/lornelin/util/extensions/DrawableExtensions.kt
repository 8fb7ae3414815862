/*
 * Tints a drawable with a colour and returns the unwrapped result. A null drawable gives null.
 */
package com.lornelin.util.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable?.tintDrawable(@ColorInt tintColor: Int): Drawable? {
    return this?.let { DrawableCompat.wrap(it) }?.apply {
        // mutate keeps the tint off other drawables that share this resource's state.
        DrawableCompat.setTint(this.mutate(), tintColor)
    }?.let { DrawableCompat.unwrap<Drawable>(it) }
}
