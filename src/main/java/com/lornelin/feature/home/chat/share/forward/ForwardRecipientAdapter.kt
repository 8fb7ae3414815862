/*
 * Supplies forward-target rows to a typed RecyclerView adapter. isForItem claims only
 * ForwardRecipientListItem entries, and each row inflates the forward-to layout into a
 * ShareDialogBinding. Each holder gets its own ForwardRecipientViewModel, built from the adapter's
 * user id, providers and both send callbacks. bind then loads a contact or a conversation into it.
 */
package com.lornelin.feature.home.chat.share.forward

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ShareDialogBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

/**
 * Each row is a contact or an existing conversation, backed by its own ForwardRecipientViewModel.
 */
class ForwardRecipientAdapter(
    private val currentUserId: String,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    private val sendToExistingConversation: (String) -> Unit,
    private val sendToNewContact: (String) -> Unit
) : ItemDelegate<ForwardRecipientListItem, ShareDialogBinding>() {

    override fun layoutId(): Int = R.layout.item_conversation_forward_to

    override fun isForItem(item: RecyclerItem): Boolean = item is ForwardRecipientListItem

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<ShareDialogBinding> {
        // A ForwardRecipientViewModel is created once per holder and rebound in bind() each time the
        // row is reused.
        val holder = super.createViewHolder(parent, viewType)
        // shareViewModel is set only here, so bind uses safe calls on the nullable binding
        // property.
        holder.binding().shareViewModel =
            ForwardRecipientViewModel(
                currentUserId,
                stringProvider,
                spanProvider,
                sendToExistingConversation,
                sendToNewContact
            )
        return holder
    }

    override fun bind(
        model: ForwardRecipientListItem,
        holder: ItemDelegate.BindingViewHolder<out ShareDialogBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        // If an item has both fields, the contact wins and the row is bound as a user. If it has
        // neither, nothing is rebound and the view model keeps the previous row's data.
        if (model.contact != null) {
            holder.binding().shareViewModel?.bindUser(model.contact, model.searchTerm)
        } else if (model.conversation != null) {
            holder.binding().shareViewModel?.bindConversation(model.conversation, model.searchTerm)
        }
    }
}
