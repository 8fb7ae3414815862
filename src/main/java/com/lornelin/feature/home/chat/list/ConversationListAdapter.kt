/*
 * Supplies a RecyclerView with one row per conversation model, or a single placeholder row while
 * there are none. updateConversations replaces the models, drops the excluded conversation if one
 * is set, and triggers a full rebind. getListOffset shifts positions by one while the list is
 * empty, so getItemCount, getConversation and bindItem map positions the same way. createViewModel
 * builds a view model only for conversation rows, and bindItem fills it with the model at the
 * matching index.
 */
package com.lornelin.feature.home.chat.list

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.chat.Conversation
import com.lornelin.component.conversation.ChatManager
import androidx.databinding.ViewDataBinding
import com.lornelin.util.extensions2.isNullOrEmpty
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ConversationListAdapter constructor(
    private val sharedPreferencesManager: UserPreferences,
    private val chatManager: ChatManager,
    private val dateHandler: TimeFormatter,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
) : DataBindingAdapter<ViewDataBinding, ConversationListViewModel?>() {

    /**
     * Rows in display order; an index here equals the adapter position minus getListOffset().
     */
    private val uiModels = mutableListOf<ConversationUiModel>()
    private var excludedConversation: Conversation? = null
    /**
     * Conversations from the latest update, taken before exclusion; null until the first update,
     * which getLayoutId treats like an empty list.
     */
    private var conversationList: List<Conversation>? = null

    /**
     * Position 0 gets the placeholder layout only while there are no conversations; all other
     * cases use the conversation layout.
     */
    override fun getLayoutId(position: Int) = when {
        position == 0 && conversationList.isNullOrEmpty() -> R.layout.item_conversation_list_placeholder
        else -> R.layout.item_conversation
    }

    /**
     * Returns null for the placeholder position or any out-of-range position, e.g. position 0 with
     * no models gives index -1.
     */
    fun getConversation(position: Int): Conversation? = (position - getListOffset()).let { pos ->
        if (pos >= 0 && pos < uiModels.size) uiModels[pos].conversation else null
    }

    override fun getItemCount() = uiModels.size + getListOffset()

    /** Layout offset when the placeholder should be displayed (0 or 1) */
    fun getListOffset() = if (uiModels.isEmpty()) 1 else 0

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, ConversationListViewModel?>, position: Int, payloads: List<Any?>) {
        when (holder.itemViewType) {
            R.layout.item_conversation -> try {
                // The view model is nullable in the holder's type, so the bind is skipped when it
                // is absent.
                val uiModel = uiModels[position - getListOffset()]
                holder.viewModel?.bind(uiModel)
            } catch (exception: ArrayIndexOutOfBoundsException) {
                FirebaseCrashlytics.getInstance().log("${exception.message} at: bindItem: position: $position, getListOffset: ${getListOffset()} stackTrace: ${exception.stackTrace}")
            }
        }
    }

    /**
     * Placeholder rows get no view model, which is why the adapter's view-model type is nullable.
     */
    override fun createViewModel(context: Context, viewType: Int) = when (viewType) {
        R.layout.item_conversation -> ConversationListViewModel(
            sharedPreferencesManager.userId,
            chatManager,
            stringProvider,
            spanProvider,
            dateHandler
        )
        else -> null
    }

    fun updateConversations(newConversations: List<ConversationUiModel>) {
        // Captured before exclusion, so the layout choice sees the unfiltered list.
        conversationList = newConversations.map { it.conversation }.toList()
        uiModels.clear()
        uiModels.addAll(newConversations)

        // clear excluded conversation from adapter data
        val excluded = excludedConversation
        // When set, only the first model whose conversation equals the excluded one is removed.
        if (excluded != null) {
            uiModels.find { it.conversation == excluded }?.let { it: ConversationUiModel ->
                uiModels.remove(it)
            }
        }
        // A full refresh, since the list is replaced wholesale and the row count may switch
        // between placeholder and data.
        notifyDataSetChanged()
    }
}
