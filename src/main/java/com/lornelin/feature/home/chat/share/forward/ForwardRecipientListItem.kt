/*
 * Describes one forward-target row: a contact or a conversation, along with the search term in
 * effect.
 */
package com.lornelin.feature.home.chat.share.forward

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.chat.Conversation
import com.lornelin.core.data.model.user.User

data class ForwardRecipientListItem(
    val contact: User?,
    val conversation: Conversation?,
    val searchTerm: String?
) : RecyclerItem {

    /**
     * The contact id takes priority over the conversation id. If the item has neither, the id
     * falls back to an empty string.
     */
    override fun itemId(): String = contact?.id ?: conversation?.id ?: ""
}
