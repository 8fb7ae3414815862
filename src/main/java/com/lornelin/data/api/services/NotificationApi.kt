/*
 * Reads notifications in pages and updates the status of a single notification by its numeric ID.
 */
package com.lornelin.data.api.services

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Notification
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * Called with no arguments, this asks for the first 20 mobile_push notifications. Passing a
     * null deliveryMethod drops that filter.
     */
    @GET("/notifications")
    fun getNotifications(
        @Query("delivery_method") deliveryMethod: String? = "mobile_push",
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
    ): Single<List<Notification>>

    @PATCH("/notifications/{id}")
    fun updateNotification(
        @Path("id") notificationId: Int,
        @Body notificationUpdateBody: NotificationUpdateBody
    ): Completable

    /**
     * Serialized by Gson as a JSON object with one status number.
     */
    class NotificationUpdateBody(@SerializedName("status") private val status: Int)
}
