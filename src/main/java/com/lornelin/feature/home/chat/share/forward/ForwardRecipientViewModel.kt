package com.lornelin.feature.home.chat.share.forward

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.enummap.ConversationAvatarResolver
import com.lornelin.component.conversation.title.resolveTitle
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.shared.search.SearchHighlighter
import com.lornelin.rightnurse.R
import com.lornelin.util.getUserTypeResId
import com.lornelin.util.summarizeRoles
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

/**
 * Row state for one forward target. After a bind call, exactly one of user and conversation is
 * non-null, and notifySelected routes by which one it is.
 */
class ForwardRecipientViewModel(
    private val currentUserId: String,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    private val sendToExistingConversation: (String) -> Unit,
    private val sendToNewContact: (String) -> Unit
) {
    private var user: User? = null
    private var conversation: Conversation? = null

    private val iconUrlObservable = ObservableField<String>()
    private val titleTextObservable = ObservableField<CharSequence>()
    private val detailTextObservable = ObservableField<CharSequence>()
    /**
     * get() is recomputed from the detail text on every read, so the value passed to set(false) is
     * never returned. The dependency tells observers to refresh whenever the text changes.
     */
    private val detailEmptyObservable = object : ObservableBoolean(detailTextObservable) {
        override fun get(): Boolean = getDetailTextObservable().get().isNullOrEmpty()
    }.apply {
        set(false)
    }
    private val secondaryTextObservable = ObservableField<CharSequence>()
    private val secondaryEmptyObservable = object : ObservableBoolean(secondaryTextObservable) {
        override fun get(): Boolean = getSecondaryTextObservable().get().isNullOrEmpty()
    }.apply {
        set(false)
    }

    fun getIconUrlObservable(): ObservableField<String> = iconUrlObservable

    fun getTitleTextObservable(): ObservableField<CharSequence> = titleTextObservable

    fun getDetailTextObservable(): ObservableField<CharSequence> = detailTextObservable

    fun getDetailEmptyObservable(): ObservableBoolean = detailEmptyObservable

    fun getSecondaryTextObservable(): ObservableField<CharSequence> = secondaryTextObservable

    fun getSecondaryEmptyObservable(): ObservableBoolean = secondaryEmptyObservable

    /**
     * A conversation takes priority over a user. With neither bound, nothing is sent, and a
     * missing id is sent as "".
     */
    fun notifySelected() {
        if (conversation != null) {
            sendToExistingConversation(conversation?.id ?: "")
        } else if (user != null) {
            sendToNewContact(user?.id ?: "")
        }
    }

    fun bindUser(user: User, searchTerm: String?) {
        this.user = user
        // This is cleared so that a recycled row never routes to a conversation from an earlier
        // bind.
        conversation = null
        titleTextObservable.set(
            SearchHighlighter.highlightMatches(
                spanProvider,
                user.name,
                searchTerm
            )
        )
        iconUrlObservable.set(user.profileImage)
        detailTextObservable.set(
            SearchHighlighter.highlightMatches(
                spanProvider,
                buildRoleLabel(user),
                searchTerm
            )
        )
        secondaryTextObservable.set(
            SearchHighlighter.highlightMatches(
                spanProvider,
                user.trust?.name ?: "",
                searchTerm
            )
        )
    }

    fun bindConversation(conversation: Conversation, searchTerm: String?) {
        this.conversation = conversation
        this.user = null
        iconUrlObservable.set(
            ConversationAvatarResolver.resolveAvatar(
                conversation,
                conversation.type,
                currentUserId
            )
        )
        titleTextObservable.set(
            SearchHighlighter.highlightMatches(
                spanProvider,
                resolveTitle(conversation, stringProvider, currentUserId),
                searchTerm
            )
        )
        // Only the first participant that passes the filter is used for the detail text.
        if (conversation.type == ConversationType.PRIVATE) {
            val other = conversation.participants
                .firstOrNull { it.id != currentUserId }

            if (other != null) {
                detailTextObservable.set(
                    SearchHighlighter.highlightMatches(
                        spanProvider,
                        stringProvider.getString(
                            getUserTypeResId(other.userType ?: UserType.NONE)
                        ),
                        searchTerm
                    )
                )
                secondaryTextObservable.set(
                    SearchHighlighter.highlightMatches(spanProvider, "", searchTerm)
                )
            }
        } else {
            // For groups the detail is the member count. For example, 5 participants picks the
            // plural form for 5 and formats it as 5.
            detailTextObservable.set(
                stringProvider.getQuantityString(
                    R.plurals.chat_new_group_size,
                    conversation.participants.size,
                    conversation.participants.size
                )
            )
            secondaryTextObservable.set("")
        }
    }

    /**
     * Only nurse, doctor and basic users show roles. A null or empty role list gives an empty
     * label.
     */
    private fun buildRoleLabel(user: User): CharSequence = when (user.roleType) {
        UserType.BANK_ADMIN -> stringProvider.getString(R.string.bank_admin)
        UserType.NURSE, UserType.DOCTOR, UserType.BASIC -> {
            val roles = user.roles
            if (!roles.isNullOrEmpty()) {
                summarizeRoles(stringProvider, roles)
            } else {
                ""
            }
        }
        UserType.NONE -> ""
    }
}
