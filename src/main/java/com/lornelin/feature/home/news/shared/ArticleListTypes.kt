package com.lornelin.feature.home.news.shared

import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.feature.home.news.detail.ArticleSectionType

/**
 * Converts a list type index to an [ArticleListType].
 *
 * 將索引轉換為 [ArticleListType]。
 */
val Int.asArticleListType: ArticleListType
    get() = when (this) {
        // This matches on enum ordinals, so reordering ArticleListType changes the mapping. Any
        // other index, including a negative one, falls back to MY_ORGANIZATION.
        ArticleListType.MY_ORGANIZATION.ordinal -> ArticleListType.MY_ORGANIZATION
        ArticleListType.PROFESSIONAL.ordinal -> ArticleListType.PROFESSIONAL
        ArticleListType.FAVOURITE.ordinal -> ArticleListType.FAVOURITE
        else -> ArticleListType.MY_ORGANIZATION
    }

/**
 * Converts an [ArticleListType] to an [ArticleSectionType].
 *
 * 將 [ArticleListType] 轉換為 [ArticleSectionType]。
 */
fun ArticleListType.toArticleDetailOriginType(): ArticleSectionType = when (this) {
    // There is no else branch, so a new ArticleListType will not compile until it is mapped here.
    ArticleListType.MY_ORGANIZATION -> ArticleSectionType.MY_ORGANIZATION
    ArticleListType.PROFESSIONAL -> ArticleSectionType.PROFESSIONAL
    ArticleListType.FAVOURITE -> ArticleSectionType.FAVOURITE
}
