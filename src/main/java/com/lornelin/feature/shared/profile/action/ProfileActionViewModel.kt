/*
 * Observable state for data-bound action buttons: the offer label's string resource and the offer
 * button's visibility.
 */
package com.lornelin.feature.shared.profile.action

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.lornelin.rightnurse.R

class ProfileActionViewModel : ViewModel() {
    val offerText = ObservableInt(R.string.offer_shift)
    val showOfferButton = ObservableBoolean(true)
}
