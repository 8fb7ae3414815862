/*
 * A RelativeLayout row that shows a caption with an icon, a content line, an optional show-more
 * indicator and an error line, all taken from an inflated binding and styled from XML attributes.
 * Both constructors call bindAttributes first, because binding is lateinit and every later setter
 * reads it. The content text is also kept in contentText, so onSaveInstanceState can write it into
 * SavedState and onRestoreInstanceState can put it back. Companion binding adapters let layouts
 * set the error and the content style by resource id.
 */
package com.lornelin.feature.home.profile.yours

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.lornelin.ListItemBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.inflateBinding
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getDrawableCompat
import com.lornelin.util.extensions.getPixelDimension

class ProfileEntryView : RelativeLayout {

    private lateinit var binding: ListItemBinding
    /**
     * Mirrors label2's text so that it survives state saving; a null value is saved as an empty
     * string.
     */
    private var contentText: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        bindAttributes(attrs)
    }

    /**
     * With null attrs the styled-attribute reads fall back to their defaults, and the title, icon
     * and content set afterwards replace them.
     */
    constructor(context: Context, @StringRes title: Int, @DrawableRes icon: Int, content: String?) : super(context) {
        bindAttributes(null)
        binding.label1.setText(title)
        binding.icon1.setImageDrawable(getDrawableCompat(context, icon))
        setContentText(content)
    }

    private fun bindAttributes(attrs: AttributeSet?) {
        binding = inflateBinding(R.layout.view_profile_entry, this)

        val outValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        // The theme's selectable background gives the row its touch feedback.
        setBackgroundResource(outValue.resourceId)
        // Only the bottom padding is replaced; the left, top and right padding keep their current
        // values.
        setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                resources.getDimensionPixelSize(R.dimen.entry_vertical_padding))

        // The indexes below are positions in R.styleable.ProfileEntryView, so reordering that array
        // changes which value each read gets.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileEntryView)

        binding.label1.text = a.getString(0)
        binding.icon1.setImageResource(a.getResourceId(2, 0))


        binding.label2.text = a.getString(1)

        // Index 3 defaults to false, so the indicator stays hidden unless a layout turns it on.
        binding.icon2.visibility = if (a.getBoolean(3, false)) View.VISIBLE else View.GONE
        // Without the show-more indicator the content gets the large end padding
        if (!binding.icon2.isVisible) {
            binding.label2.setPadding(
                    binding.label2.paddingLeft,
                    binding.label2.paddingTop,
                    binding.label2.context.getPixelDimension(R.dimen.large_content_padding),
                    binding.label2.paddingBottom
            )
        }

        // The icon's top margin is the vertical padding plus the offset: if these resolve to 16 px
        // and 4 px, the margin is 20 px.
        val iconTop = resources.getDimensionPixelSize(R.dimen.entry_vertical_padding) + resources.getDimensionPixelSize(R.dimen.entry_icon_margin_top_offset)
        (binding.icon1.layoutParams as LayoutParams).apply {
            setMargins(leftMargin, iconTop, rightMargin, bottomMargin)
            // Assigning the params back makes the new margin take effect.
            binding.icon1.layoutParams = this
        }

        // Every read from the array comes before this call, because the array must not be used
        // after it is recycled.
        a.recycle()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other Parcelable goes straight to the superclass.
        if (state is SavedState) {
            val savedState = state
            setContentText(savedState.text)
            super.onRestoreInstanceState(savedState.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // A null content is saved as "", so after a restore the content line holds an empty string
        // rather than null.
        return SavedState(superState).apply { text = contentText ?: "" }
    }

    fun setCaption(@StringRes caption: Int) {
        // A zero id is ignored and leaves the current caption in place.
        if (caption != 0) {
            binding.label1.text = context.getText(caption)
        }
    }

    fun setCaption(caption: String) {
        binding.label1.text = caption
    }

    fun setContentText(@StringRes text: Int) {
        contentText = context.getString(text)
        binding.label2.text = contentText
    }

    fun setContentText(text: String?) {
        this.contentText = text
        binding.label2.text = contentText
    }

    /**
     * Only the caption and content colours change; the error line keeps its colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.label1.setTextColor(getColorCompat(context, R.color.text_primary))
            binding.label2.setTextColor(getColorCompat(context, R.color.text_secondary))
        } else {
            binding.label1.setTextColor(getColorCompat(context, R.color.disabled_text))
            binding.label2.setTextColor(getColorCompat(context, R.color.disabled_text))
        }
    }

    fun setError(error: CharSequence?) {
        binding.label3.text = error
        // Null or empty text hides the error with INVISIBLE rather than GONE, so the line keeps
        // its space and the row height does not change when an error appears.
        binding.label3.visibility = if (TextUtils.isEmpty(error)) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        @BindingAdapter("error")
        fun setErrorResource(entryView: ProfileEntryView, @StringRes error: Int) {
            // A zero id becomes null, which hides the error line.
            entryView.setError(if (error == 0) null else entryView.context.getString(error))
        }

        /** The text appearance of the content line; 0 keeps the current one. */
        @JvmStatic
        @BindingAdapter("contentStyle")
        fun setContentStyle(entryView: ProfileEntryView, @StyleRes style: Int) {
            if (style != 0) TextViewCompat.setTextAppearance(entryView.binding.label2, style)
        }
    }


    /**
     * Carries the content text through a Parcel. writeToParcel and the Parcel constructor must use
     * the same order: the superclass fields first, then the string.
     */
    private class SavedState : BaseSavedState {

        var text: String? = null

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
        }

        constructor(source: Parcel) : super(source) {
            text = source.readString()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }
    }
}
