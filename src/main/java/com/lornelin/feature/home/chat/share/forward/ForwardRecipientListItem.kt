package com.lornelin.feature.home.chat.share.forward

import com.nortaza.typedrecyclerviewadapter.h_2
import com.lornelin.chat.Conversation
import com.lornelin.core.data.model.user.User

data class ForwardRecipientListItem(
    val contact: User?,
    val conversation: Conversation?,
    val searchTerm: String?
) : h_2 {

    /**
     * Uses the contact id first, then the conversation id, and "" when neither is set.
     */
    override fun c(): String = contact?.id ?: conversation?.id ?: ""
}
