/*
 * A button bar whose buttons receive an icon and click listener only when a caller registers one,
 * so buttons without a listener keep what the layout defines. Registering directions hides the
 * secondary button and shows the tertiary one, so after setOnChatClicked it swaps chat for
 * directions on screen. In the layout preview the binding stays uninitialized, so no setter may be
 * called there.
 */
package com.lornelin.feature.shared.profile.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelin.ButtonBarBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.getTintedDrawable
import com.lornelin.util.extensions.inflateBinding

class DetailActionButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: ButtonBarBinding

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_other_profile_action_buttons, this)
        } else {
            binding =
                inflateBinding(R.layout.view_other_profile_action_buttons, this)
        }
    }

    /**
     * Icons are tinted with primary and placed on the left at their intrinsic size.
     */
    fun setOnCallClicked(clickListener: View.OnClickListener) {
        binding.primaryButton.setCompoundDrawablesWithIntrinsicBounds(context.getTintedDrawable(R.drawable.ic_phone_24dp, context.getColorCompat(R.color.primary)), null, null, null)
        binding.primaryButton.setOnClickListener(clickListener)
    }

    fun setOnChatClicked(clickListener: View.OnClickListener) {
        binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(context.getTintedDrawable(R.drawable.ic_messages_24dp, context.getColorCompat(R.color.primary)), null, null, null)
        binding.secondaryButton.setOnClickListener(clickListener)
    }

    fun setOnDirectionClicked(clickListener: View.OnClickListener) {
        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        binding.secondaryButton.visibility = View.GONE
        binding.tertiaryButton.visibility = View.VISIBLE
        binding.tertiaryButton.setCompoundDrawablesWithIntrinsicBounds(context.getTintedDrawable(R.drawable.ic_directions_24dp, context.getColorCompat(R.color.primary)), null, null, null)
        binding.tertiaryButton.setOnClickListener(clickListener)
    }
}
