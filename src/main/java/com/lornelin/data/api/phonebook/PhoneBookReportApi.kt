/*
 * Reports one phone book entry by its ID and completes without a response body.
 */
package com.lornelin.data.api.phonebook

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneBookReportApi {

    @POST("/phone_book/{id}/report")
    fun reportPhoneBook(@Path("id") id: String): Completable
}
