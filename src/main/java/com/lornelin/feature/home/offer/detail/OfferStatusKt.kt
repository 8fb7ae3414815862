/*
 * Extension predicates for cancelling an offer: bank admins may cancel accepted or available
 * offers, and other users may cancel accepted or requested ones.
 */
package com.lornelin.feature.home.offer.detail

import com.lornelin.core.data.model.business.offer.OfferStatus

fun OfferStatus.canBeCancelledByBankAdmin() = statusValue == OfferStatus.StatusValue.ACCEPTED ||
        statusValue == OfferStatus.StatusValue.AVAILABLE

fun OfferStatus.canBeCancelledByNonBankAdminUser() = statusValue == OfferStatus.StatusValue.ACCEPTED ||
        statusValue == OfferStatus.StatusValue.REQUESTED
