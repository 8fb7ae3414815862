/*
 * Wraps the children declared in XML and, once they are inflated, adds an ImageView in the top end
 * corner as a clickable icon with a borderless ripple background. A boolean attribute read in init
 * decides whether the icon gets an extra top margin. Setters change the icon's image, tint,
 * visibility and click listener.
 */
package com.lornelin.feature.shared.profile.update.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getDrawableCompat

class IconInputLayoutContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created only in onFinishInflate, so the setters must not run before inflation finishes.
     */
    private lateinit var infoIcon: ImageView
    /**
     * Stays false when the view is built without attributes.
     */
    private var useLargeTopMargin = false

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.IconInputLayoutContainer)
            useLargeTopMargin = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
        isTransitionGroup = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val context = getContext()
        // Resolves the theme's borderless ripple to a drawable id, or 0 when the theme lacks it.
        val attrs = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackgroundBorderless))
        val backgroundResource = attrs.getResourceId(0 /* index */, 0)

        val iconPadding = context.resources.getDimensionPixelSize(R.dimen.content_padding)
        // Large padding minus small padding; with 24 px and 8 px this gives 16 px.
        val rightIconMargin = resources.getDimensionPixelSize(R.dimen.large_content_padding) -
                resources.getDimensionPixelSize(R.dimen.small_content_padding)
        attrs.recycle()

        val topMargin = when (useLargeTopMargin) {
            // With the flag the top margin adds the large padding once more, so 16 + 24 = 40 px in
            // the same example.
            true -> rightIconMargin + resources.getDimensionPixelSize(R.dimen.large_content_padding)
            else -> rightIconMargin
        }

        infoIcon = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = GravityCompat.END
                this.topMargin = topMargin
                this.rightMargin = rightIconMargin
            }
            background = context.getDrawableCompat(backgroundResource)
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }
        // Added after the XML children, so it is drawn above them.
        addView(infoIcon)
    }

    fun setIcon(@DrawableRes icon: Int) {
        val context = context
        infoIcon.setImageDrawable(context.getDrawableCompat(icon))
        // Every icon change resets the tint to text_secondary, so a custom tint must be applied
        // again after setIcon.
        setIconTintColor(R.color.text_secondary)
    }

    fun setIconTintColor(@ColorRes tintColor: Int) {
        // Wraps and mutates the drawable so the tint changes only this instance and not other
        // users of the same resource. Does nothing while no image is set.
        infoIcon.drawable?.let { drawable ->
            val backgroundDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(backgroundDrawable.mutate(), ContextCompat.getColor(context, tintColor))
            infoIcon.setImageDrawable(DrawableCompat.unwrap(backgroundDrawable))
        }
    }

    fun setIconVisible(isVisible: Boolean) {
        // GONE also removes the icon's space from layout.
        infoIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnIconClickListener(onClickListener: View.OnClickListener) {
        infoIcon.setOnClickListener(onClickListener)
    }
}
