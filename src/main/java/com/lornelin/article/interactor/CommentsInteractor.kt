/*
 * Fetches one page of a post's comments, loads all their authors in a single lookup, and maps each
 * comment into an ArticleComment that holds its author and a parsed timestamp.
 */
package com.lornelin.article.interactor

import com.lornelin.data.api.services.PostApi
import com.lornelin.data.comments.Comment
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.core.data.model.business.ArticleComment
import com.lornelin.core.data.model.user.BaseUser
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Loads the comments of a post together with their authors
 */
class CommentsInteractor(
    private val articleService: PostApi,
    private val baseUserRepository: UserCache
) {

    /**
     * Expects a numeric zone offset such as 2024-01-05T10:00:00+0000; a value ending in Z or with
     * a colon in the offset fails to parse.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    fun getComments(postId: String, page: Int, pageSize: Int): Single<List<ArticleComment>> {
        return articleService.getPostComments(postId, pageSize, page)
            .flatMap { comments ->
                val userIds = comments.mapNotNull { it.userId }.distinct()
                // Ids are de-duplicated and nulls are dropped, so ten comments by two users ask
                // for two users; singleOrError requires the lookup to emit exactly one list.
                baseUserRepository.loadUsersById(userIds)
                    .singleOrError()
                    .zipWith(Single.just(comments), BiFunction { users: List<BaseUser>, commentDtos: List<Comment> ->
                        commentDtos.map { comment ->
                            val user = users.firstOrNull { it.id == comment.userId } ?: BaseUser()
                            // A null or unparseable createdAt yields 0 and does not fail the whole
                            // page.
                            val timeStamp = try {
                                dateFormat.parse(comment.createdAt)?.time ?: 0L
                            } catch (e: Exception) {
                                0L
                            }
                            // Null id, body or postId become empty strings.
                            ArticleComment(comment.id.orEmpty(), comment.body.orEmpty(), comment.postId.orEmpty(), user, timeStamp)
                        }
                    })
            }
    }
}
