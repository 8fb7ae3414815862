/*
 * Builds one clickable row for a single offer. The constructor inflates the offer layout into this
 * view through data binding and gives it an OfferItemViewModel. A tap on the row goes to the
 * caller's listener, while a tap on the icon opens the applicant's profile. After inflation the
 * row gets the theme's selectable background and uniform padding.
 */
package com.lornelin.feature.home.shift.detail

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.lornelin.ShiftDetailBinding2
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.rightnurse.R

class OfferItemView(context: Context, offer: Offer, onClickListener: View.OnClickListener) :
    RelativeLayout(context) {
    init {
        bindOffer(context, offer)
        setOnClickListener(onClickListener)
    }

    private fun bindOffer(context: Context, offer: Offer) {
        val layoutInflater = LayoutInflater.from(context)

        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout; the
        // binding is not kept, so the bound view model cannot be replaced after construction.
        val binding =
            DataBindingUtil.inflate<ShiftDetailBinding2>(
                layoutInflater,
                R.layout.item_shift_offer,
                this,
                true
            )
        binding.viewModel = OfferItemViewModel(offer)
        // The profile screen opens only when the view model holds both an offer and an applicant
        // on it; if either is null the tap does nothing.
        binding.mIcon.setOnClickListener {
            binding.viewModel?.offer?.get()?.let {
                binding.viewModel?.applicant?.let {
                    this@OfferItemView.context.startActivity(
                        OtherProfileActivity.createIntentWithDetails(
                            this@OfferItemView.context,
                            it.id,
                            it.profileImage,
                            it.name
                        )
                    )
                }
            }
        }

        // With resolveRefs true, resourceId receives the drawable behind selectableItemBackground,
        // giving the row the theme's press feedback.
        val outValue = TypedValue()
        this.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        val padding = resources.getDimensionPixelSize(R.dimen.large_content_padding)
        setPadding(padding, padding, padding, padding)
    }
}
