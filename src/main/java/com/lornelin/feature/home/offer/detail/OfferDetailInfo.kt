/*
 * Holds data-binding fields for the person, role and status shown on an offer detail view.
 * setOffer stores the offer, sets the status colour and assigns the offer's doctor to user. The
 * user setter fills the image and name, then calls refreshName to pick the subtitle. setWorkers
 * also calls refreshName, so the subtitle comes out the same whichever of the two is called first.
 */
package com.lornelin.feature.home.offer.detail

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.profile.DataObject
import com.lornelin.feature.home.offer.offerStatusColor

class OfferDetailInfo {

    val nameText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val profileImage = ObservableField<String>()
    val statusText = ObservableField<String>()
    val statusColor = ObservableInt(android.R.color.transparent)
    val statusVisibility = ObservableInt(0)
    private var offer: Offer? = null
    var user: DetailedUser? = null
        set(value) {
            field = value
            profileImage.set(value?.profileImage)
            nameText.set(value?.name)
            refreshName()
        }
    private var workers: List<DataObject>? = null

    fun setOffer(offer: Offer?) {
        // A null offer is ignored and leaves earlier values in place; a non-null offer with no
        // doctor clears the image and name through the user setter.
        offer?.let {
            this.offer = offer
            offer.offerStatus?.let {
                statusColor.set(it.offerStatusColor())
            }
            user = it.doctor
        }
    }

    fun setWorkers(workers: List<DataObject>?) {
        workers?.let {
            this.workers = it
            refreshName()
        }
    }

    /**
     * Shows the first known worker that is one of the user's roles, else the user's first role.
     */
    private fun refreshName() {
        user?.let {
            val listOfRoles = it.roles
            // Matching relies on DataObject equality with the user's roles; a null or empty role
            // list never matches.
            workers?.find { wc ->
                listOfRoles?.contains(wc) == true
            }?.let { role ->
                subtitleText.set(role.name)
                // This return leaves refreshName itself, because let is inline, so the first-role
                // fallback below is skipped.
                return
            }

            // With no matching worker and no roles, the subtitle keeps its previous value.
            if (!listOfRoles.isNullOrEmpty()) {
                subtitleText.set(listOfRoles[0].name)
            }
        }
    }
}
