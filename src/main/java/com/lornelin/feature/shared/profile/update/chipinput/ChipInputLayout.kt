/*
 * A form row that shows a titled group of chips with an icon, followed by an add-more chip. The
 * host supplies items through setContent and learns about removals, by id, and add-more taps
 * through the listener setters. Tapping a chip opens a PopupWindow over it that shows the caption
 * and a close icon. The open popup is tracked in popupWindow, so dismissPopup can close it and
 * report whether one was showing.
 */
package com.lornelin.feature.shared.profile.update.chipinput

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.lornelin.ChipFilterBinding
import com.lornelin.ChipInputExpandedViewBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.inflateBinding

class ChipInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: ChipFilterBinding =
        inflateBinding(R.layout.view_chip_input, this)
    /**
     * Holds the most recent popup shown by ChipClickListener. DismissListener resets it to null,
     * so non-null means a popup is open.
     */
    private var popupWindow: PopupWindow? = null

    init {
        with(binding) {
            // Keeps the left, top and right padding from XML or the style, and overrides only the
            // bottom with large_content_padding.
            this@ChipInputLayout.setPadding(
                this@ChipInputLayout.paddingLeft,
                this@ChipInputLayout.paddingTop,
                this@ChipInputLayout.paddingRight,
                resources.getDimension(R.dimen.large_content_padding).toInt()
            )

            // Resolves the theme's selectableItemBackground attribute to a resource id, so the
            // whole row gets the standard touch feedback.
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            this@ChipInputLayout.setBackgroundResource(outValue.resourceId)

            // Reads the icon from index 1 and the title from index 0 of the ChipInputLayout
            // styleable. A missing icon yields resource id 0. The array is recycled after both are
            // read.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChipInputLayout)
            val imageResource = typedArray.getResourceId(1, 0)
            mIcon.setImageResource(imageResource)

            mTitle.text = typedArray.getString(0)
            typedArray.recycle()
        }
    }

    fun setChipCaption(@StringRes stringRes: Int) {
        // An id of 0 means no resource, so the current title is kept.
        if (stringRes != 0) binding.mTitle.text = context.getText(stringRes)
    }

    /**
     * Nullable, so chip removals before a listener is set do nothing. The listener receives the
     * ChipInputData id.
     */
    private var removeListener: ((String) -> Unit)? = null
    fun setRemoveListener(listener: (String) -> Unit) {
        removeListener = listener
    }

    private var addMoreListener: (() -> Unit)? = null
    fun setAddMoreListener(listener: () -> Unit) {
        addMoreListener = listener
    }

    fun setContent(items: List<ChipInputData>?) {
        // Rebuilds the group from scratch on each call. A null or empty list leaves only the
        // add-more chip.
        binding.mChipGroup.removeAllViews()
        items?.forEach { item ->
            val chip = createChip(item, binding.mChipGroup)
            chip.setOnCloseIconClickListener {
                // The tag holds item.id from createChip, so the listener gets the id and not the
                // caption.
                invokeRemoveListener(it.tag.toString())
            }

            attachExpandPopup(chip, item)

            binding.mChipGroup.addView(chip)
        }

        // Added after the item chips, so it is always the last child.
        binding.mChipGroup.addView(createAddMoreChip(binding.mChipGroup))
    }

    private fun createAddMoreChip(parent: ViewGroup): Chip {
        return (inflater.inflate(
            R.layout.item_add_more_chip,
            parent,
            false
        ) as Chip).apply {
            // Reads addMoreListener at click time, so a listener set after setContent still works.
            setOnClickListener {
                addMoreListener?.invoke()
            }
        }
    }

    private fun createChip(item: ChipInputData, parent: ViewGroup): Chip {
        return (inflater.inflate(
            R.layout.item_competencie_chip,
            parent,
            false
        ) as Chip).apply {
            text = item.caption
            // The close-icon handler in setContent reads this tag back.
            tag = item.id
        }
    }

    private fun invokeRemoveListener(itemId: String) {
        removeListener?.invoke(itemId)
    }

    /**
     * Returns true when a popup was tracked and asked to dismiss. Its DismissListener then clears
     * popupWindow, so a second call returns false.
     */
    fun dismissPopup(): Boolean {
        if (popupWindow != null) {
            popupWindow?.dismiss()
            return true
        }
        return false
    }

    private fun attachExpandPopup(chip: Chip, item: ChipInputData) {
        chip.setOnClickListener(ChipClickListener(item, chip))
    }

    /**
     * Builds a new popup on every chip tap. It is inner so it can use the layout's inflater,
     * invokeRemoveListener and popupWindow.
     */
    private inner class ChipClickListener(
        private val item: ChipInputData,
        private val chip: Chip
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val expandedViewBinding = ChipInputExpandedViewBinding.inflate(inflater).apply {
                titleText.text = item.caption
            }

            val popup = PopupWindow(
                expandedViewBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setOnDismissListener(DismissListener(expandedViewBinding))
                // Lets a touch outside the popup dismiss it, which also runs DismissListener.
                isOutsideTouchable = true
                expandedViewBinding.closeIcon.setOnClickListener(
                    RemoveClickListener(this, expandedViewBinding)
                )
                expandedViewBinding.root.setOnClickListener(DismissClickListener(this))
                elevation = resources.getDimension(R.dimen.card_elevation)
                // A y offset of minus the chip height moves the popup up from below the chip to
                // its top edge. For a 96 px chip the offset is -96, so the popup covers the chip
                // instead of dropping below it.
                showAsDropDown(chip, 0, -chip.height, Gravity.START)
                popupWindow = this
            }
        }

        private inner class DismissListener(private val expandedViewBinding: ChipInputExpandedViewBinding) :
            PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs on every way of dismissing: an outside touch, the close icon, tapping the
                // popup body, or dismissPopup.
                popupWindow = null
            }

        }

        private inner class RemoveClickListener(
            private val window: PopupWindow,
            private val expandedViewBinding: ChipInputExpandedViewBinding
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                expandedViewBinding.root.apply {
                    // Reports item.id from the enclosing listener before closing, so the host can
                    // remove the item and call setContent again.
                    invokeRemoveListener(item.id)

                    window.dismiss()
                }
            }
        }

        /**
         * Tapping anywhere on the popup body closes it without removing the item.
         */
        private inner class DismissClickListener(private val window: PopupWindow) : View.OnClickListener {
            override fun onClick(v: View) {
                window.dismiss()
            }
        }
    }
}
