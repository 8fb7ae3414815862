/*
 * Sends a ModifyParticipantsRequestBody to add or remove chat participants.
 */
package com.lornelin.core.networking.feature.home.chat

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ModifyParticipantsService {
    /**
     * Completes without a result; a failure arrives as an error.
     */
    @POST("chat/modify_participants")
    fun modifyParticipants(@Body requestBody: ModifyParticipantsRequestBody): Completable
}
