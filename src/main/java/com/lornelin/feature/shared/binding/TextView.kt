/*
 * Data binding adapters that take TextView values as resource ids and treat 0 as no value, leaving
 * the view as it was. The compound drawable adapter merges new resources with the drawables
 * already on each side.
 */
package com.lornelin.feature.shared.binding

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getDrawableCompat
import com.lornelin.util.extensions.tintDrawable

@BindingAdapter("textOrGone")
internal fun setTextOrGone(textView: TextView, str: String?) {
    // Changes only visibility, never the text: null leaves it as is, empty hides it (GONE),
    // anything else shows it.
    str?.let { textView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE }
}

@BindingAdapter("android:text")
internal fun setTextResource(textView: TextView, @StringRes stringRes: Int) {
    if (stringRes != 0) textView.text = textView.context.getText(stringRes)
}

@BindingAdapter("android:textAppearance")
internal fun setTextAppearance(textView: TextView, @StyleRes styleRes: Int) {
    if (styleRes != 0) TextViewCompat.setTextAppearance(textView, styleRes)
}

@BindingAdapter("android:textColor")
internal fun setTextColorResource(textView: TextView, @ColorRes colorRes: Int) {
    if (colorRes != 0) textView.setTextColor(textView.context.getColorCompat(colorRes))
}

@BindingAdapter(
    value = [
        "compoundDrawableLeft", "compoundDrawableTop", "compoundDrawableRight",
        "compoundDrawableBottom", "drawableTint"
    ],
    requireAll = false
)
/**
 * Because requireAll is false, attributes that are not set arrive as 0, which keeps that side's
 * current drawable.
 */
internal fun setCompoundDrawables(
    textView: TextView,
    @DrawableRes leftRes: Int, @DrawableRes topRes: Int, @DrawableRes rightRes: Int,
    @DrawableRes bottomRes: Int, @ColorRes tint: Int
) {
    val compoundDrawables = textView.compoundDrawables

    // compoundDrawables are ordered left, top, right, bottom. For example, leftRes set with tint 0
    // loads the left drawable untinted, while topRes 0 keeps the existing top one.
    val left = when {
        leftRes == 0 -> compoundDrawables[0]
        tint == 0 -> textView.context.getDrawableCompat(leftRes)
        else -> textView.context.getDrawableCompat(leftRes).tintDrawable(tint)
    }

    val top = when {
        topRes == 0 -> compoundDrawables[1]
        tint == 0 -> textView.context.getDrawableCompat(topRes)
        else -> textView.context.getDrawableCompat(topRes).tintDrawable(tint)
    }

    val right = when {
        rightRes == 0 -> compoundDrawables[2]
        tint == 0 -> textView.context.getDrawableCompat(rightRes)
        else -> textView.context.getDrawableCompat(rightRes).tintDrawable(tint)
    }

    val bottom = when {
        bottomRes == 0 -> compoundDrawables[3]
        tint == 0 -> textView.context.getDrawableCompat(bottomRes)
        else -> textView.context.getDrawableCompat(bottomRes).tintDrawable(tint)
    }

    // Intrinsic bounds size each drawable by its own dimensions, so the caller does not set
    // bounds.
    textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
