/*
 * Declares RxJava Retrofit calls for chat channels: update, look up by name, create, delete and
 * leave. It also covers channel groups, attachment upload, chat auth keys and system public keys.
 * No request is made until the returned Single or Completable is subscribed.
 */
package com.lornelin.core.networking.feature.home.chat

import com.lornelin.profile.chat.ChatChannel
import com.lornelin.profile.chat.ChatChannelGroup
import com.lornelin.profile.chat.PubNubAttachment
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatService {

    @PUT("chat/channels/{id}")
    fun updateChannel(@Path("id") id: String, @Body requestBody: UpdateChannelRequestBody): Single<ChatChannel>

    /**
     * The channel id travels as the channel_id query parameter, while the file is the one
     * MultipartBody.Part, which carries its own part name and content type.
     */
    @Multipart
    @POST("chat/attachments")
    fun uploadAttachment(@Query("channel_id") channelId: String, @Part attachment: MultipartBody.Part):
            Single<PubNubAttachment>

    /**
     * Retrofit inserts the name as a path segment and URL-encodes it by default.
     */
    @GET("chat/channels/name/{name}")
    fun getChannelByName(@Path("name") name: String): Single<ChatChannel>

    @POST("chat/channels/new") //EndPont : Create Channel
    fun createChannel(@Body requestBody: ChatChannelCreationRequestBody): Single<ChatChannel>

    @GET("chat/channel_groups")
    fun getChannelGroups(): Single<List<ChatChannelGroup>>

    /**
     * Returns the PubNub subscribe and publish keys plus the user auth key, all nullable.
     */
    @POST("chat/auth/new") //EndPoints : Create chat auth
    fun createChatAuth(): Single<PubNubKeyResponseBody>

    @GET("chat/system_public_keys") //EndPoints : Get System Public Key
    fun getSystemPublicKeys(): Single<PnSystemPublicKeyResponseBody>

    /**
     * Sends no body; the Completable only signals success or error and discards any response
     * content.
     */
    @POST("chat/channels/{id}/delete")
    fun deleteChannel(@Path("id") id: String) : Completable

    @POST("chat/channels/{id}/leave")
    fun leaveChannel(@Path("id") id: String) : Completable

}
