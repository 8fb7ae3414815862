/*
 * Retrofit interface for reading users: the signed-in user from current_user, single users by
 * typed path and id, and chat users found by a list of ids. Each method returns an RxJava Single
 * or Observable that sends its request when subscribed.
 */
package com.lornelin.contractor.profile

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.profile.MediaUrl
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The signed-in user and other users by id. The typed paths follow the sign-up and update paths:
 * "nurse", "doctors", "basic_user" and "bank_admin".
 */
interface UserApi {

    @GET("current_user")
    fun getCurrentContractor(): Single<DetailedUser>

    /**
     * Same endpoint as getCurrentContractor, but the response is parsed as a SearchUser instead of
     * a DetailedUser.
     */
    @GET("current_user")
    fun getCurrentUser(): Single<SearchUser>

    @GET("user_survey_link")
    fun getSurveysLink(): Single<MediaUrl>

    @GET("nurse/{id}")
    fun getNurse(@Path("id") userId: String): Single<DetailedUser>

    @GET("doctors/{id}")
    fun getDoctor(@Path("id") userId: String): Single<DetailedUser>

    /**
     * Unlike the nurse, doctors and basic_user lookups, the bank_admin response is parsed as
     * SearchUser.
     */
    @GET("bank_admin/{id}")
    fun getBankAdmin(@Path("id") userId: String): Single<SearchUser>

    @GET("basic_user/{id}")
    fun getBasicUser(@Path("id") userId: String): Single<DetailedUser>

    @POST("chat/users/search")
    fun searchChatUsers(@Body body: UserIdsRequest): Single<List<BaseUser>>

    /**
     * Sends the same request as searchChatUsers, exposed as an Observable for Observable chains.
     */
    @POST("chat/users/search")
    fun searchChatUsersObservable(@Body body: UserIdsRequest): Observable<List<BaseUser>>
}

/**
 * Serialized as {"user_ids": [...]}.
 */
class UserIdsRequest(@SerializedName("user_ids") val userIds: List<String>)
