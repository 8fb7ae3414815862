/*
 * Posts an announcement body and ignores any response content.
 */
package com.lornelin.core.networking.feature.home.chat.announcement

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface AnnouncementService {
    /**
     * Completes on a successful response and errors otherwise.
     */
    @POST("pubnub_announcements")
    fun postAnnouncement(@Body announcementBody: AnnouncementsRequestBody): Completable
}
