/*
 * A horizontal row of three clickable containers, each label showing a tinted icon on its left.
 * Outside the layout editor, init inflates through data binding and attaches a fresh
 * ProfileActionViewModel, which holds the offer text resource and the offer button flag for the
 * layout. Callers then attach click listeners and call setBankAdmin and setShowOfferButton, which
 * update the icon and those observable fields.
 */
package com.lornelin.feature.shared.profile.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lornelin.ProfileActionsBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getTintedDrawable
import com.lornelin.util.extensions.inflateBinding

class ProfileActionButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned only outside edit mode; every public method reads it, so calling one in the layout
     * preview would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileActionsBinding

    init {
        orientation = HORIZONTAL
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_profile_action_buttons, this)
        } else {
            binding =
                inflateBinding(R.layout.view_profile_action_buttons, this)
            // Each view gets its own view model, starting with offer_shift text and a visible
            // offer button until the setters change them.
            binding.setAction(ProfileActionViewModel())

            // Icons sit on the left at their intrinsic size, tinted with text_primary_dark.
            binding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(
                context.getTintedDrawable(
                    R.drawable.ic_profile_message_24dp,
                    context.getColorCompat(R.color.text_primary_dark)
                ),
                null,
                null,
                null
            )
            // The starting offer icon matches the view model's default offer_shift text.
            binding.thirdLabel.setCompoundDrawablesWithIntrinsicBounds(
                context.getTintedDrawable(
                    R.drawable.ic_make_offer_24dp,
                    context.getColorCompat(R.color.text_primary_dark)
                ),
                null,
                null,
                null
            )
            binding.firstLabel.setCompoundDrawablesWithIntrinsicBounds(
                context.getTintedDrawable(
                    R.drawable.ic_phone_24dp,
                    context.getColorCompat(R.color.text_primary_dark)
                ),
                null,
                null,
                null
            )
            binding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(
                context.getTintedDrawable(
                    R.drawable.ic_profile_message_24dp,
                    context.getColorCompat(R.color.text_primary_dark)
                ),
                null,
                null,
                null
            )

        }
    }

    /**
     * Listeners attach to the containers, not to the labels inside them.
     */
    fun setOnProfileClicked(clickListener: View.OnClickListener) =
            binding.firstContainer.setOnClickListener(clickListener)

    fun setOnOfferClicked(clickListener: View.OnClickListener) =
            binding.thirdContainer.setOnClickListener(clickListener)

    /**
     * Icon and text switch together: true gives the offer icon with offer_shift, false gives the
     * forward icon with forward.
     */
    fun setBankAdmin(isBankAdmin: Boolean) {
        binding.thirdLabel.setCompoundDrawablesWithIntrinsicBounds(
            context.getTintedDrawable(
                if (isBankAdmin) R.drawable.ic_make_offer_24dp else R.drawable.ic_forward_profile_24dp,
                context.getColorCompat(R.color.text_primary_dark)
            ),
            null,
            null,
            null
        )
        binding.action?.offerText?.set(if(isBankAdmin) R.string.offer_shift else R.string.forward)
    }

    fun setOnChatClicked(clickListener: View.OnClickListener) =
            binding.secondContainer.setOnClickListener(clickListener)

    /**
     * Only the observable flag changes; the layout reacts through data binding.
     */
    fun setShowOfferButton(showOfferButton: Boolean) {
        binding.action?.showOfferButton?.set(showOfferButton)
    }

}
