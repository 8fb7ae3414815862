/*
 * Stacks a profile image and a small badge icon into one layered drawable, the badge inset by a
 * left and bottom margin and the image by equal margins on each side, all read from dimension
 * resources. The factory loads the badge and hands both layers to the private constructor. The
 * init block tags layer 0 with a generated id, which setBadgeImage later uses to swap the image,
 * and setBadgeVisible shows or hides the badge by alpha.
 */
package com.lornelin.feature.shared

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.lornelin.rightnurse.R

class BadgeDrawable private constructor(context: Context, drawables: Array<Drawable>) : LayerDrawable(drawables) {

    /**
     * Serves only as the layer id for layer 0, so setDrawableByLayerId can find that layer again.
     */
    private val viewId = View.generateViewId()
    /**
     * Stays valid after image swaps, because setBadgeImage replaces only the tagged layer 0.
     */
    private val badgeIcon = drawables[1]

    fun setBadgeVisible(visible: Boolean) {
        // The badge layer stays in place, so hiding it leaves the drawable's size unchanged.
        badgeIcon.alpha = if (visible) 255 else 0
    }

    fun setBadgeImage(image: Drawable) {
        setDrawableByLayerId(viewId, image)
    }

    companion object Factory {

        fun create(context: Context, drawable: Drawable): BadgeDrawable {
            // The !! throws if the badge resource cannot be loaded.
            val badge = context.getDrawable(R.drawable.ic_profile_badge_12dp)!!
            return BadgeDrawable(context, arrayOf(drawable, badge))
        }
    }

    init {
        val leftMargin = context.resources.getDimensionPixelSize(R.dimen.badge_drawable_left_margin)
        val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.badge_drawable_bottom_margin)
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.badge_drawable_profile_horizontal_margin)
        val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.badge_drawable_profile_vertical_margin)

        // Layer 0 is the replaceable profile image, layer 1 the badge in its corner
        val profileIconIndex = 0
        // This must run before setBadgeImage can find the layer.
        setId(profileIconIndex, viewId)
        setLayerInset(profileIconIndex, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        val notificationIndex = 1
        setLayerInset(notificationIndex, leftMargin, 0, 0, bottomMargin)
    }
}
