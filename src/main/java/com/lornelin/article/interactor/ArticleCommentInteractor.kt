/*
 * Sends a comment for an article to the API and, once that call completes, removes the same
 * article from the repository.
 */
package com.lornelin.article.interactor

import com.lornelin.data.api.services.PostApi
import com.lornelin.core.data.repository.news.ArticleRepository
import io.reactivex.Completable

/**
 * Posts a comment on an article through the API
 */
class ArticleCommentInteractor(
    private val articleService: PostApi,
    private val articleRepository: ArticleRepository
) {

    fun postComment(articleId: String, commentContent: String): Completable {
        return articleService.addComment(articleId, PostApi.CommentRequestBody(commentContent))
            .doOnComplete {
                // Runs only after the API call completes; if the call errors, the stored article
                // is left in place.
                articleRepository.removeArticle(articleId)
            }
    }
}
