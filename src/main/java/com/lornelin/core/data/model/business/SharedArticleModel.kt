/*
 * Bundles an article id, title and thumbnail for sharing an article.
 */
package com.lornelin.core.data.model.business

data class SharedArticleModel(val articleId: String, val title: String, val thumbnail: String)
