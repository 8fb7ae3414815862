/*
 * Data binding adapters for general Views: background colours and resources, visibility flags,
 * margins and size from floats, an animated show and hide, and the page of a ViewSwitcher. A
 * colour resource of 0 is skipped, and nullable arguments leave their property unchanged.
 */
package com.lornelin.feature.shared.binding

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.lornelin.feature.shared.listeners.AnimationEventListener
import com.lornelin.feature.shared.profile.update.input.IconInputLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getDrawableCompat
import com.lornelin.util.extensions.tintDrawable

@BindingAdapter("android:background")
internal fun setBackgroundColorResource(view: View, @ColorRes colorRes: Int) {
    // 0 means no colour, so the current background is kept.
    if (colorRes != 0) view.setBackgroundColor(view.context.getColorCompat(colorRes))
}

@BindingAdapter("android:selectableItemBackground")
fun View.setBackgroundDrawable(selectable: Boolean) {
    // False does nothing, so an existing background is not cleared.
    if (selectable) {
        val outValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable the theme's
        // selectableItemBackground points to.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue, true
        )
        setBackgroundResource(outValue.resourceId)
    }
}

/**
 * Tints the button's current background with the resolved colour and returns that drawable.
 */
@BindingAdapter("backgroundTint")
internal fun Button.setBackgroundDrawableTint(@ColorRes colorRes: Int): Drawable? =
    this.background.tintDrawable(context.getColorCompat(colorRes))

@BindingAdapter("android:src")
internal fun setImageDrawableResource(imageView: ImageView, @DrawableRes drawableRes: Int) {
    imageView.setImageDrawable(imageView.context.getDrawableCompat(drawableRes))
}

@BindingAdapter("android:background")
internal fun setBackgroundResource(imageView: ImageView, @DrawableRes backgroundRes: Int) {
    imageView.setBackgroundResource(backgroundRes)
}

@BindingAdapter("isError")
internal fun IconInputLayout.setIsError(isError: Boolean) {
    setIsErrorEnabled(isError)
}

@BindingAdapter("isGone")
internal fun View.setIsGone(isGone: Boolean) {
    // isGone and isVisible are inverses; only isInvisible keeps layout space, by using INVISIBLE.
    visibility = if (isGone) View.GONE else View.VISIBLE
}

@BindingAdapter("isInvisible")
internal fun View.setIsInvisible(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("isVisible")
internal fun View.setIsVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["marginLeft", "marginTop", "marginRight", "marginBottom"], requireAll = false)
internal fun setMargins(
    view: View,
    marginLeft: Float?,
    marginTop: Float?,
    marginRight: Float?,
    marginBottom: Float?
) {
    // The cast throws when the parent's layout params carry no margins.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

    // Each float is truncated, so 8.7 becomes an 8 pixel margin; null sides keep their margin.
    marginTop?.run { layoutParams.topMargin = marginTop.toInt() }
    marginRight?.run { layoutParams.rightMargin = marginRight.toInt() }
    marginBottom?.run { layoutParams.bottomMargin = marginBottom.toInt() }
    marginLeft?.run { layoutParams.leftMargin = marginLeft.toInt() }

    // Assigning the params back makes the view request a new layout.
    view.layoutParams = layoutParams
}

@BindingAdapter(value = ["size_width", "size_height"], requireAll = false)
internal fun setSize(view: View, width: Float?, height: Float?) {
    val layoutParams = view.layoutParams

    // Null leaves that dimension as is; 120.9 becomes 120.
    height?.run { layoutParams.height = this.toInt() }
    width?.run { layoutParams.width = this.toInt() }

    view.layoutParams = layoutParams
}

@BindingAdapter(value = ["animateVisibility"], requireAll = true)
internal fun animateVisibility(view: View, visible: Boolean) {
    // No animation runs when the view is already in the target state, unless a show is asked for
    // while an animation is still running. An INVISIBLE view counts as neither state, so it always
    // animates.
    val pending = view.animation?.takeIf { !it.hasEnded() }
    if (view.visibility == (if (visible) View.VISIBLE else View.GONE) && !(visible && pending != null)) {
        return
    }
    // Dropping the running animation's listener keeps an earlier hide from setting the view GONE
    // after this new animation starts.
    pending?.setAnimationListener(null)

    val anim = AnimationUtils.loadAnimation(
        view.context,
        if (visible) R.anim.scale_slide_up else R.anim.scale_slide_down
    )

    if (visible) {
        // A show makes the view VISIBLE before animating so the animation can be seen; a hide
        // stays visible until the end callback sets it GONE.
        view.visibility = View.VISIBLE
    } else {
        anim.setAnimationListener(object : AnimationEventListener {
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
                animation.setAnimationListener(null)
            }
        })
    }

    view.startAnimation(anim)
}

@BindingAdapter(value = ["displayedPage"], requireAll = true)
internal fun setDisplayedPage(viewSwitcher: ViewSwitcher, showSecondPage: Boolean) {
    // True shows child 1, false shows child 0.
    viewSwitcher.displayedChild = if (showSecondPage) 1 else 0
}
