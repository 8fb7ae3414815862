package com.lornelin.feature.home.chat.share.preview

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.core.data.model.business.SharedArticleModel

class ArticleItem(
    val item: SharedArticleModel,
    var messageText: String
) : RecyclerItem {

    /**
     * itemId() returns only the article id, while equals also compares messageText, so an edited
     * message changes equality but not this value.
     */
    override fun itemId(): String = item.articleId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleItem) return false

        if (item != other.item) return false
        if (messageText != other.messageText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Combines the same two fields equals compares, keeping equal items at equal hash codes.
        result = 31 * result + messageText.hashCode()
        return result
    }

    override fun toString(): String {
        return "SharePreviewListItem(item=$item, messageText=$messageText)"
    }
}
