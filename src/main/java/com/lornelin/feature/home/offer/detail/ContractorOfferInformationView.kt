/*
 * A card that shows offer and contractor information through an OfferDetailInfo bound as the
 * layout's data-binding variable. Its setters push the offer, roles, status visibility and user
 * into that object. Tapping the icon opens the set user's profile.
 */
package com.lornelin.feature.home.offer.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.lornelin.OfferDetailBinding3
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.rightnurse.R

class ContractorOfferInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    /**
     * Assigned only outside edit mode, so in layout preview any setter would throw on the
     * uninitialized property.
     */
    lateinit var viewModel: OfferDetailInfo

    init {
        initView(context)
    }

    fun setOffer(offer: Offer?) {
        viewModel.setOffer(offer)
        // The status text is the enum constant's name. With a null offer or status, the previous
        // text stays.
        offer?.offerStatus?.let { viewModel.statusText.set(it.name) }
    }

    fun setShiftRoles(roles: List<DataObject>?) {
        viewModel.setWorkers(roles)
    }

    fun setStatusVisible(visible: Boolean) {
        viewModel.statusVisibility.set(if (visible) View.VISIBLE else View.GONE)
    }

    private fun initView(context: Context) {
        // The layout preview gets plain inflation with no binding or view model.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_contractor_information, this)
            return
        }
        viewModel = OfferDetailInfo()
        val binding: OfferDetailBinding3 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_contractor_information, this, true)
        binding.setOfferDetailViewModel(viewModel)
        binding.icon.setOnClickListener {
            // Taps before setUser do nothing.
            viewModel.user?.let {
                context.startActivity(OtherProfileActivity.createIntentWithDetails(context, it.id, it.profileImage, it.name))
            }
        }
    }
    fun setUser(contractor: DetailedUser) {
        viewModel.user = contractor
    }
}
