package com.lornelin.feature.home.chat.list

import android.text.Spannable
import android.text.SpannableString
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.MessageType
import com.lornelin.chat.enummap.ConversationAvatarResolver
import com.lornelin.chat.enummap.isSystemType
import com.lornelin.chat.entity.PnAnnouncementEntity
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.chat.entity.system.SystemParticipantsAddedEntity
import com.lornelin.chat.entity.system.SystemParticipantsRemovedEntity
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.component.conversation.ChatManager
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.trimmed
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

/**
 * Row model for one conversation entry. Most fields work out their value on get() from
 * conversation, so setting conversation refreshes the whole row.
 */
class ConversationListViewModel(
    private val currentUserId: String,
    private val chatManager: ChatManager,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    private val dateHandler: TimeFormatter
) {

    val conversation = ObservableField<Conversation>()
    /**
     * get() is overridden, so the value passed to set() is never read back. The field only reports
     * changes, tied to the observables passed to its constructor.
     */
    val conversationType = ConversationTypeField().apply { set(ConversationType.UNDEFINED) }
    val unreadCount = ObservableField<String>("")
    val noUnread = ObservableBoolean(true)
    val title = TitleField().apply { set("") }
    val avatar = AvatarField().apply { set("") }
    val timestamp = TimestampField().apply { set("") }
    val textColor = TextColorField().apply { set(R.color.text_secondary) }
    val lastMessagePreview = ObservableField<String>("")

    init {
        // lastMessagePreview is a plain field, so it has to be pushed on each change. A null
        // conversation keeps the previous preview.
        conversation.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                @Suppress("UNCHECKED_CAST")
                val conv = (sender as ObservableField<Conversation>).get()
                conv?.let {
                    val message = chatManager.getLastMessage(it.id)
                    lastMessagePreview.set(buildPreview(message))
                }
            }
        })
    }

    /**
     * noUnread is true only when the count is exactly zero, and TextColorField follows it.
     */
    fun bind(conversationModel: ConversationUiModel) {
        conversation.set(conversationModel.conversation)
        unreadCount.set(conversationModel.unreadMessagesCount.toString())
        noUnread.set(conversationModel.unreadMessagesCount == 0)
    }

    /**
     * The constructor arguments are dependencies. This field reports a change whenever
     * conversation changes.
     */
    inner class ConversationTypeField : ObservableField<ConversationType>(conversation) {
        override fun get() = resolveType(conversation.get())
    }

    inner class TitleField : ObservableField<CharSequence>(conversation, conversationType) {
        override fun get() = buildTitle(conversation.get(), conversationType.get())
    }

    inner class AvatarField : ObservableField<String>(conversation, conversationType) {
        override fun get() = ConversationAvatarResolver.resolveAvatar(conversation.get(), conversationType.get(), currentUserId)
    }

    inner class TimestampField : ObservableField<String>(conversation) {
        override fun get() = formatTimestamp(conversation.get())
    }

    /**
     * Holds a colour resource id, not a colour value.
     */
    inner class TextColorField : ObservableInt(noUnread) {
        override fun get() = if (noUnread.get()) R.color.text_secondary else R.color.primary
    }


    /**
     * Anything that is not a PnMessage previews as empty. An entity of an unexpected class also
     * gives "" rather than failing.
     */
    private fun messageText(message: ChatMessageData?): String {
        if (message !is PnMessage) return ""

        return when (message.messageType) {
            MessageType.MESSAGE -> (message.entity.entity as? PnTextEntity)?.text ?: ""

            MessageType.IMAGE -> stringProvider.getString(R.string.chat_photo_sent)
            MessageType.VIDEO -> stringProvider.getString(R.string.chat_video_sent)
            MessageType.ARTICLE -> stringProvider.getString(R.string.chat_article_sent)

            // Only announcements that wrap a text entity show their text.
            MessageType.ANNOUNCEMENT ->
                (message.entity.entity as? PnAnnouncementEntity<*>)?.entity?.let {
                    (it as? PnTextEntity)?.text
                } ?: ""

            MessageType.SYSTEM_GROUP_CREATED ->
                stringProvider.getString(R.string.chat_created_the_group)

            MessageType.SYSTEM_LEFT_GROUP ->
                stringProvider.getString(R.string.chat_left_the_group)

            // For names ["A", "B", "C"] this gives the added label, then "A, B", the "and" string
            // and "C".
            MessageType.SYSTEM_PARTICIPANTS_ADDED ->
                (message.entity.entity as? SystemParticipantsAddedEntity)?.let {
                    stringProvider.getString(R.string.chat_added_participant) + " " +
                            joinNames(it.participantNames)
                } ?: ""

            MessageType.SYSTEM_PARTICIPANTS_REMOVED ->
                (message.entity.entity as? SystemParticipantsRemovedEntity)?.let {
                    stringProvider.getString(R.string.chat_removed_participant) + " " +
                            joinNames(it.participantNames)
                } ?: ""

            MessageType.UNKNOWN -> ""
        }
    }

    private fun buildPreview(message: ChatMessageData?): String {
        if (message == null) return ""

        val sender = message.sender
        val isMe = sender?.id == currentUserId
        val lastMessage = stringProvider.getString(R.string.chat_last_message)

        val senderName = if (isMe) {
            stringProvider.getString(R.string.chat_system_you)
        } else {
            sender?.name ?: "Sender"
        }

        // Messages with no usable text fall back to the generic last-message label.
        val text = messageText(message).let {
            if (it.hasText()) it else lastMessage
        }

        val isSystem = message.messageType.isSystemType()

        // The sender is only named for own, system and group messages
        var prefix = ""
        if (isMe || isSystem || conversationType.get() in listOf(
                ConversationType.GROUP,
                ConversationType.GROUP_FROM_PRIVATE
            )
        ) {
            // System entries read as one sentence with a space, for example the "you" string
            // followed by the created-group text. Other messages use "Name: text".
            prefix = senderName + if (isSystem) " " else ": "
        }

        return prefix + " " + text.trimmed()
    }

    private fun formatTimestamp(conversation: Conversation?): String {
        // A null conversation is looked up by "". An unknown id, or a null from the formatter,
        // gives "".
        val lastMessage = chatManager.getLastMessage(conversation?.id ?: "") ?: return ""
        return dateHandler.formatSmartDate(lastMessage.timestamp) ?: ""
    }

    private fun resolveType(conversation: Conversation?) =
        conversation?.type ?: ConversationType.UNDEFINED

    private fun buildTitle(
        conversation: Conversation?,
        type: ConversationType?
    ): CharSequence {

        val conversation = conversation ?: return ""
        val title = chatManager.getTitle(conversation)

        // The colour span covers the whole title. INCLUSIVE_INCLUSIVE lets it stretch over text
        // inserted at either end.
        val text = SpannableString(title)

        // Any other type keeps the title uncoloured.
        when (type) {
            ConversationType.PRIVATE,
            ConversationType.GROUP,
            ConversationType.GROUP_FROM_PRIVATE,
            ConversationType.UNDEFINED ->
                text.setSpan(
                    spanProvider.createForegroundColorSpan(
                        if (noUnread.get()) R.color.text_primary_opaque else R.color.text_primary
                    ),
                    0,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

            ConversationType.ANNOUNCEMENT ->
                text.setSpan(
                    spanProvider.createForegroundColorSpan(R.color.chat_announcement_title),
                    0,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

            else -> Unit
        }

        return text
    }


    /**
     * Empty gives "", one name is returned as is, and more are joined with ", " before the last,
     * for example "A, B <and> C".
     */
    private fun joinNames(list: List<String>): String =
        when {
            list.size < 1 -> ""
            list.size == 1 -> list[0]
            else ->
                list.dropLast(1).joinToString() + " " +
                        stringProvider.getString(R.string.chat_system_and) + " " + list.last()
        }

}
