/*
 * Shows chat conversations, each row bound through a ConversationListViewModel, and narrows them
 * by a search query. setConversations keeps a copy of the full list as the filter source and also
 * makes it the displayed list. filter rebuilds the displayed list from that copy and lets DiffUtil
 * work out row changes between the old and new displayed lists. A conversation matches on its
 * title, on a participant name or, optionally, on its last message text.
 */
package com.lornelin.feature.shared

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.chat.Conversation
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.home.chat.list.ConversationListViewModel
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import java.util.Locale

class ConversationAdapter(
    private val user: User,
    private val chatManager: ChatManager
) : DataBindingAdapter<ViewDataBinding, Any>() {

    /**
     * The displayed rows; the item count, binding and getConversation all read this list.
     */
    private val conversations = mutableListOf<Conversation>()

    /**
     * The unfiltered source set by setConversations. While it is null, filter does nothing.
     */
    private var filteredConversations: List<Conversation>? = null

    /**
     * Treats rows with the same id as the same item and compares contents with Conversation
     * equality.
     */
    class ConversationDiffCallback(
            private val oldList: List<Conversation>,
            private val newList: List<Conversation>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * One view model is made for each created holder; bindItem later fills it with a conversation.
     */
    override fun createViewModel(context: Context, position: Int): ConversationListViewModel {
        return ConversationListViewModel(
                user.id,
                chatManager,
                StringProvider(context),
                SpanFactory(context),
                TimeFormatter(context))
    }

    override fun bindItem(
        bindingViewHolder: BindingViewHolder<ViewDataBinding, Any>,
        position: Int,
        payloads: List<Any?>) {
        try {
            // The holder's view model is the one createViewModel built, hence the cast.
            val viewModel = bindingViewHolder.viewModel
            (viewModel as ConversationListViewModel).conversation.set(conversations[position])
        } catch (ioobe: ArrayIndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().log(
                    "${ioobe.message} " +
                   "at: bindItem: position: $position, " +
                   "getListOffset: $position"
            )
        }
    }

    override fun getLayoutId(position: Int): Int {
        // Every row uses the same layout, so position is ignored.
        return R.layout.item_conversation
    }

    fun filter(queryParam: String?, shouldSearchMessages: Boolean) {
        // A null query leaves the list unchanged. A query that is empty after trimming restores
        // the full source list.
        if (queryParam == null) {
            return
        }

        // For example, "  Ann " becomes "ann", which then matches a title such as "Joanna" by
        // substring.
        val trimmedQuery = queryParam.trim().lowercase(Locale.getDefault())

        // Snapshot of the rows currently shown, taken before they are cleared, so DiffUtil has the
        // old list.
        val conversations = this.conversations.toList()

        // Elvis return: nothing happens if setConversations has never been called.
        val newConversations = filteredConversations?.run {
            if (trimmedQuery.isEmpty()) {
                toList()
            } else {
                filter {
                    matchesFilter(it, trimmedQuery, shouldSearchMessages)
                }.toList()
            }
        } ?: return

        // The list must hold the new rows before dispatchUpdatesTo fires notifications, or
        // rebinding would read stale positions.
        this.conversations.clear()
        this.conversations.addAll(newConversations)

        val result = DiffUtil.calculateDiff(ConversationDiffCallback(conversations, newConversations))
        result.dispatchUpdatesTo(this)
    }

    // Matches the channel title, then each participant, then (if requested) the last message text
    private fun matchesFilter(conversation: Conversation, trimmedQuery: String, shouldSearchMessages: Boolean): Boolean {
        // The title is lowercased and trimmed the same way as the query, so the match is
        // case-insensitive.
        val matchesTitle = chatManager.getTitle(conversation).lowercase(Locale.getDefault()).trim().contains(trimmedQuery)
        if (matchesTitle) {
            return true
        }

        // Participants without a name are skipped. The return inside the inline forEach exits
        // matchesFilter itself.
        conversation.participants.forEach {
            it.name?.let {
                if (it.lowercase(Locale.getDefault()).trim().contains(trimmedQuery)) {
                    return true
                }
            }
        }

        // Only a PnConversation whose last message is a PnTextEntity yields text. Other types give
        // "", and a missing or non-text message gives null; neither matches a non-empty query.
        val messageText =
            when (conversation) {
                is PnConversation -> ((chatManager.getLastMessage(conversation.id) as? PnMessage)?.entity?.entity as? PnTextEntity)?.text
                else -> ""
            }?.lowercase(Locale.getDefault())?.trim()

        // The text is computed either way but consulted only when message search is requested.
        if (shouldSearchMessages && messageText?.contains(trimmedQuery) == true) {
            return true
        }

        return false
    }

    /**
     * Indexes the displayed, possibly filtered list, not the source.
     */
    fun getConversation(position: Int) = conversations[position]

    /** No header rows come before the conversations. */
    fun getListOffset(): Int = 0

    fun setConversations(newConversations: List<Conversation>) {
        // This copy keeps later changes to the caller's list out of the filter source.
        filteredConversations = newConversations.toList()
        conversations.clear()
        conversations.addAll(newConversations)
        // A full rebind with no diff; any earlier query is not reapplied, so all conversations
        // show until filter runs again.
        notifyDataSetChanged()
    }
}
