/*
 * Declares the Retrofit calls for shift offers. They fetch one offer or reply to it, load the
 * offer statuses and cancellation options, and list offers by calendar range or by page. Each call
 * returns one result through an RxJava Single.
 */
package com.lornelin.offer

import com.lornelin.core.data.model.business.CancelOption
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.offer.OfferStatus
import com.lornelin.core.data.model.business.shift.Shift
import io.reactivex.Single as u
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PUT as p

interface OfferApi {

    @GET("shift/offers/{id}")
    fun getShiftOffer(
        @Path("id") offerId: String
    ): u<Shift>

    /**
     * Sends the reply as a PUT with a JSON body and yields the Shift that comes back.
     */
    @p("shift/offer")
    fun updateOffer(
        @Body offerReplyRequestBody: OfferReplyRequestBody
    ): u<Shift>

    @GET("offer_statuses")
    fun getOfferStatuses(): u<List<OfferStatus>>

    @GET("cancellation_options")
    fun getCancellationOptions(): u<List<CancelOption>>

    /**
     * Each wardIds entry becomes its own ward_ids[] query parameter. Retrofit leaves null start
     * time, end time, promoted and createdSince values out of the URL.
     */
    @GET("offers_calendar")
    fun getOffersCalendar(
        @Query("search_start_date_from") startDate: Long,
        @Query("search_start_date_to") endDate: Long,
        @Query("ward_ids[]") wardIds: List<String>,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("promoted") promoted: Boolean?,
        @Query("created_since") createdSince: String?
    ): u<List<OfferCalendarResponseBody>>

    /**
     * Pages by limit and offset: a limit of 20 with an offset of 40 skips the first 40 offers. A
     * null startDate is left out of the query.
     */
    @GET("offers")
    fun getOffers(
        @Query("history_type") offerHistoryType: Int,
        @Query("limit") offersLimit: Int,
        @Query("offset") offersOffset: Int,
        @Query("ward_ids[]") wardIds: List<String>,
        @Query("start_date") startDate: Long?,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("promoted") promoted: Boolean?,
        @Query("created_since") createdSince: String?
    ): u<List<Offer>>
}
