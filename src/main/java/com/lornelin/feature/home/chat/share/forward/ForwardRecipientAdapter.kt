package com.lornelin.feature.home.chat.share.forward

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.ShareDialogBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

/**
 * Each row is a contact or an existing conversation, backed by its own ForwardRecipientBinding.
 */
class ForwardRecipientAdapter(
    private val currentUserId: String,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    private val sendToExistingConversation: (String) -> Unit,
    private val sendToNewContact: (String) -> Unit
) : j_2<ForwardRecipientListItem, ShareDialogBinding>() {

    override fun d(): Int = R.layout.item_conversation_forward_to

    override fun b(item: RecyclerItem): Boolean = item is ForwardRecipientListItem

    override fun c(parent: ViewGroup, viewType: Int): j_2.a<ShareDialogBinding> {
        // A ForwardRecipientBinding is created once per holder and rebound in a() each time the
        // row is reused.
        val holder = super.c(parent, viewType)
        holder.M().shareViewModel =
            ForwardRecipientBinding(
                currentUserId,
                stringProvider,
                spanProvider,
                sendToExistingConversation,
                sendToNewContact
            )
        return holder
    }

    override fun a(
        model: ForwardRecipientListItem,
        holder: j_2.a<out ShareDialogBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        // When both are set, the contact wins. An item with neither leaves the row showing its
        // earlier data.
        if (model.contact != null) {
            holder.M().shareViewModel?.bindUser(model.contact, model.searchTerm)
        } else if (model.conversation != null) {
            holder.M().shareViewModel?.bindConversation(model.conversation, model.searchTerm)
        }
    }
}
