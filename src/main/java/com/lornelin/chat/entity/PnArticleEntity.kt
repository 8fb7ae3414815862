/*
 * Holds an article attachment payload that Gson fills from the article_id, article_title and
 * thumbnail_url keys. Each public getter turns a null or absent field into an empty string.
 */
package com.lornelin.chat.entity

import com.google.gson.annotations.SerializedName

data class PnArticleEntity(
    @SerializedName(ARTICLE_ID) private val _articleId: String?,
    @SerializedName(ARTICLE_TITLE) private val _title: String?,
    @SerializedName(THUMBNAIL_URL) private val _thumbnail: String?,
) : PnEntity {
    val articleId get() = _articleId ?: ""
    val title get() = _title ?: ""
    val thumbnailUrl get() = _thumbnail ?: ""

    companion object {
        /**
         * This is the wire type name that PnEntityType.ARTICLE and the announcement deserializer
         * match on, not a JSON field key.
         */
        const val ARTICLE = "article_attachment"

        private const val ARTICLE_ID = "article_id"
        private const val ARTICLE_TITLE = "article_title"
        private const val THUMBNAIL_URL = "thumbnail_url"
    }
}
