/*
 * Fetches phone book entries grouped by trust, hospital and membership, filtered by optional ID
 * lists.
 */
package com.lornelin.data.api.phonebook

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PhoneBookApi {

    /**
     * A null list drops that filter from the query.
     */
    @GET("/phone_book")
    fun getPhoneBook(
        @Query("trust_ids[]") trustIds: List<String>?,
        @Query("hospital_ids[]") hospitalIds: List<String>?,
        @Query("membership_ids[]") membershipIds: List<String>?
    ): Single<PhoneBookResponseBody>

}
