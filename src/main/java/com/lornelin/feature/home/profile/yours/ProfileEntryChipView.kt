/*
 * Shows a captioned, icon-labelled list of strings as Material chips inside a chip group. The
 * caption and the expanded flag live in a ProfileEntryViewModel bound to the layout. The action
 * button toggles that flag and then either trims the group to six chips or appends the chips after
 * the sixth. Tapping a chip opens a popup laid over it with the chip text. Only the latest popup
 * is kept in a field so that dismissPopup and detaching can close it. The expanded flag survives
 * state saves through SavedState.
 */
package com.lornelin.feature.home.profile.yours

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.lornelin.ProfileYoursBinding3
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.inflateBinding

/**
 * A view that takes a list and displays the first few as chips and displays the rest in an
 * expandable row of chips
 */
class ProfileEntryChipView : ConstraintLayout {
    private val binding: ProfileYoursBinding3
    private val viewState: ProfileEntryViewModel
    private val inflater: LayoutInflater
    private var popupWindow: PopupWindow? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = inflateBinding(R.layout.view_profile_entry_chip, this)
        viewState = ProfileEntryViewModel()
        inflater = LayoutInflater.from(context)

        binding.setYours(viewState)
        // The existing left, top and right padding are kept; only the bottom padding is replaced.
        setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimension(R.dimen.large_content_padding).toInt())

        val value = TypedValue()
        // Passing true resolves theme references down to a concrete resource, so resourceId gives
        // the ripple drawable.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)

        // Index 0 is read as the caption and index 1 as the icon, so the styleable must keep
        // that order. A missing icon attribute yields 0, which sets no image.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileEntryChipView)
        binding.iconImage.setImageResource(styledAttributes.getResourceId(1, 0))
        viewState.caption.set(styledAttributes.getString(0))
        styledAttributes.recycle()

        binding.actionButton.setOnClickListener {
            viewState.toggleExpanded()
            if (viewState.expanded.get()) {
                trimChips()
            } else {
                showRemainingChips(viewState.items)
            }
        }
        (binding.root as? ViewGroup?)?.let {
            val transition = LayoutTransition()
            transition.enableTransitionType(LayoutTransition.CHANGING)
            it.layoutTransition = transition
        }
    }

    fun setChipCaption(@StringRes stringRes: Int) {
        // A zero id is ignored, so the caption from the XML attribute stays.
        if (stringRes != 0)
            viewState.caption.set(context.getText(stringRes))
    }

    /**
     * Any state that is not a SavedState goes straight to the superclass. Otherwise only the
     * expanded flag is restored.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        viewState.expanded.set(state.isExpanded)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.isExpanded = viewState.expanded.get()

        return savedState
    }

    /**
     * Null content is treated as an empty list, which clears the chip group.
     */
    fun setContent(content: List<String>?) {
        viewState.setItems(content.orEmpty())
        showChips(content.orEmpty())
    }

    private fun showChips(items : List<String>){
        binding.chipGroup.removeAllViews()
        if (items.isEmpty()) return

        // For any non-empty list this equals the list size; for example, nine items give max(0, 8)
        // + 1 = 9.
        val firstChips = Math.max(0, items.size -1) + 1

        // While expanded is set only the first six chips are shown
        val chips = items.subList(0, if (viewState.expanded.get())
            Math.min(6, firstChips) else firstChips
        ).map(::createChip)
        chips.forEach {
            binding.chipGroup.addView(it)
        }

    }

    /**
     * This appends everything from the seventh item on. For nine items, three chips are added
     * after whatever the group already holds.
     */
    private fun showRemainingChips(items : List<String>){
        val chips = items.drop(6).map(::createChip)
        chips.forEach {
            binding.chipGroup.addView(it)
        }

    }

    private fun createChip(item: String): Chip {
        val chip = inflater.inflate(R.layout.item_simple_data_chip, binding.chipGroup, false) as Chip
        chip.text = item
        setupPopUp(chip)
        return chip
    }



    private fun setupPopUp(chip: Chip){
        chip.setOnClickListener {
            this@ProfileEntryChipView.popupWindow?.dismiss()
            var view = inflater.inflate(R.layout.view_chip_entry_detail, null)
            var tvMessage: TextView = view.findViewById(R.id.expanded_content)
            tvMessage.text= chip.text
            // WRAP_CONTENT makes the popup only as large as the text it shows.
            val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            popupWindow.isOutsideTouchable = true

            // Any touch on the popup closes it and consumes the event.
            popupWindow.setTouchInterceptor(View.OnTouchListener { v, event ->
                popupWindow.dismiss()
                true
            })
            // Clearing the field here makes dismissPopup return false once this popup has closed,
            // whatever closed it.
            popupWindow.setOnDismissListener {
                this@ProfileEntryChipView.popupWindow = null
            }

            // Set a elevation value for popup window
            popupWindow.elevation = resources.getDimension(R.dimen.card_elevation)
            // Finally, show the popup window on app
            popupWindow.showAsDropDown(chip, 0, -chip.height, Gravity.CENTER_VERTICAL)
            // Only the latest popup is tracked; an earlier one is dismissed before a new one opens.
            this@ProfileEntryChipView.popupWindow = popupWindow
        }
    }


    /**
     * Removes chips from the end until six remain; for example, nine children lose the last three.
     */
    private fun trimChips() {
        if (binding.chipGroup.childCount - 6 <= 0) return
        while (binding.chipGroup.childCount > 6) {
            binding.chipGroup.removeViewAt(binding.chipGroup.childCount - 1)
        }
    }

    /**
     * Reports whether a popup was being tracked before it was dismissed, so a caller can treat the
     * back press as handled.
     */
    fun dismissPopup(): Boolean {
        val ret = popupWindow != null
        popupWindow?.dismiss()
        return ret
    }

    /**
     * Closing the popup here keeps it from outliving the view that anchors it.
     */
    override fun onDetachedFromWindow() {
        popupWindow?.dismiss()
        super.onDetachedFromWindow()
    }

    private class SavedState : View.BaseSavedState {
        var isExpanded: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            // The flag is written as the int 1 or 0, because that is how writeToParcel stores it.
            isExpanded = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isExpanded) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
