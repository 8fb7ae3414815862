/*
 * Retrofit endpoints for articles: fetching one or many, paging and searching them, posting and
 * paging comments, and adding, removing and listing favorite posts. No path has a leading slash,
 * so every one resolves under the base URL's path.
 */
package com.lornelin.data.api.services

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Article
import com.lornelin.data.comments.Comment
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {

    /**
     * Retrofit rejects a null path value when it builds the request, so id must be non-null
     * despite its type.
     */
    @GET("api/posts/{id}")
    fun getPost(@Path("id") id: String?):
            Single<Article>

    @POST("api/posts/{postId}/comments")
    fun addComment(
        @Path("postId") postId: String,
        @Body content: CommentRequestBody
    ): Completable

    /**
     * Comments are paged by limit and offset, and both are always sent.
     */
    @GET("api/posts/{postId}/comments")
    fun getPostComments(
        @Path("postId") postId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Single<List<Comment>>

    /**
     * Only limit is required. The null defaults are left out of the query, while the Boolean
     * defaults are still sent as false.
     */
    @GET("api/posts")
    fun getArticles(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int = 0,
        @Query("trust_only") trustOnly: Boolean = false,
        @Query("country_id") selectedCountryId: String? = null,
        @Query("trust_id") accountableOrganizationId: String? = null,
        @Query("hospitals[]") hospitalIds: List<String>? = null,
        @Query("without_trust") withOutTrust: Boolean = false,
        @Query("filter") filter: String? = null,
        @Query("category") category: String? = null,
    ): Single<List<Article>>

    /**
     * The page argument is sent as offset, not as a page number.
     */
    @GET("api/posts/search")
    fun searchPosts(
        @Query("[title, body, description]") searchValue: String?,
        @Query("trust_id") accountableOrgs: String?,
        @Query("limit") limit: Int,
        @Query("offset") page: Int
    ): Single<List<Article>>

    @POST("api/favorite_posts")
    fun addFavoritePost(
        @Body bookmarkRequestBody: BookmarkRequestBody
    ): Completable

    /**
     * The same non-null rule as in getPost applies to id.
     */
    @DELETE("api/favorite_posts/{id}")
    fun removeFavoritePost(
        @Path("id") id: String?
    ): Completable

    @GET("api/favorite_posts")
    fun getFavoritePosts(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Single<List<Article>>

    /**
     * Each request body serializes to a one-field JSON object: body for a comment, id for a
     * bookmark.
     */
    class CommentRequestBody(@SerializedName("body") private val content: String)

    class BookmarkRequestBody(@SerializedName("id") private val id: String)


}
