/*
 * Removes a place by passing its id to reportPhoneBook and returning that call's Completable
 * unchanged.
 */
package com.lornelin.data.repository

import com.lornelin.data.api.phonebook.PhoneBookReportApi
import io.reactivex.Completable

class PlaceRepository(
    private val placeService: PhoneBookReportApi,
) {

    fun removePlace(placeId: String): Completable {
        return placeService.reportPhoneBook(placeId)
    }

}
