/*
 * Shows chat participants in one row layout, binding each row through its own
 * ChatSettingsViewModel2. The adapter edits a private copy of the list and notifies the
 * RecyclerView of each insert or removal. A participant returned by removeParticipant can be
 * passed back to addParticipant at the same index to restore it.
 */
package com.lornelin.feature.home.chat.detail.settings

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.lornelin.chat.ChatParticipant
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

class ParticipantsAdapter(
    participants: List<ChatParticipant>,
    private val adminId: String,
    private val stringProvider: StringProvider
) : DataBindingAdapter<ViewDataBinding, ChatSettingsViewModel2>() {

    /**
     * A copy of the list, so edits here leave the caller's list unchanged.
     */
    private val participants = ArrayList(participants)
    private var selectedParticipant: ChatParticipant? = null

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding, ChatSettingsViewModel2>, position: Int, payloads: List<Any?>) {
        val participant = participants[position]
        val viewModel: ChatSettingsViewModel2? = holder.viewModel
        // The admin flag is true only when the id equals adminId; with isCurrentUser left false,
        // the title is the participant's name.
        viewModel?.bindChatUser(participant, participant.id == adminId)
    }

    override fun createViewModel(context: Context, viewType: Int): ChatSettingsViewModel2 {
        return ChatSettingsViewModel2(stringProvider)
    }

    @LayoutRes
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_chat_conversation_participant
    }

    override fun getItemCount(): Int {
        return participants.size
    }

    fun removeParticipant(index: Int): ChatParticipant? {
        // An index outside 0 until size returns null and changes nothing; for example, index 3 on
        // a three-item list.
        return if (index >= 0 && index < participants.size) {
            // The removed participant stays in selectedParticipant until addParticipant or
            // clearSelection resets it.
            selectedParticipant = participants.removeAt(index)
            notifyItemRemoved(index)
            selectedParticipant
        } else null
    }

    fun getParticipant(index: Int): ChatParticipant? {
        return if (index >= 0 && index < participants.size) {
            participants[index]
        } else null
    }

    fun addParticipant(index: Int, participant: ChatParticipant?) {
        // Null and any participant the list already contains (by equals) are ignored. The index
        // must lie in 0..size, because ArrayList.add throws otherwise.
        if (participant != null && !participants.contains(participant)) {
            participants.add(index, participant)
            notifyItemInserted(index)
            selectedParticipant = null
        }
    }

    fun clearSelection() {
        selectedParticipant = null
    }
}
