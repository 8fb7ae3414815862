/*
 * Declares the chat data operations: getting the system public key and chat keys, and uploading a
 * file to a channel as an image or a video.
 */
package com.lornelin.data.repository

import com.lornelin.profile.chat.PubNubAttachment
import com.lornelin.core.networking.feature.home.chat.PubNubKeyResponseBody
import io.reactivex.Single
import java.io.File

interface ChatRepository {

    fun getPnSystemPublicKey(): Single<String>
    fun uploadAttachment(channelId: String, attachment: File, isImage: Boolean): Single<PubNubAttachment>
    fun getKeys(): Single<PubNubKeyResponseBody>
}
