/*
 * Shows group events (creation, leaving, participants added or removed) as centered system lines.
 * bindCell chooses the actor's name. buildSystemText then builds an HTML string in which the actor
 * and any participant names pass through bold() and are joined by joinWithNonBreakingSpace. That
 * string is parsed by HtmlUtils.fromHtml and handed to MessageItemCell.setAsSystemMessage.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.content.Context
import android.text.TextUtils
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R
import com.lornelin.util.HtmlUtils

class SystemCellFactory : BaseTextCellFactory() {

    override fun supportsMessage(message: Message): Boolean = message is Message.SystemMessage

    override fun bindCell(
        holder: TextCellHolder,
        content: ParsedContent?,
        message: Message?,
        state: CellState?
    ) {
        // Without a state nothing is bound.
        state ?: return
        (message as? Message.SystemMessage)?.let {
            val context = holder.messageCell.context
            // The localized "you" string is used as is. A sender name is HTML-escaped because it
            // is inserted into markup, and a missing sender becomes an empty string.
            val nameString = if (state.enabled) context.getString(R.string.chat_system_you) else TextUtils.htmlEncode(it.sender?.name ?: "")
            holder.messageCell.setAsSystemMessage(with(HtmlUtils) { fromHtml(buildSystemText(context, nameString, it)) })
        }
    }

    private fun buildSystemText(context: Context, senderName: String, systemMessage: Message.SystemMessage): String {
        return with(HtmlUtils) {
            when (systemMessage) {
                is Message.SystemMessage.GroupCreatedMessage -> senderName.bold() joinWithNonBreakingSpace context.getString(R.string.chat_created_the_group)
                is Message.SystemMessage.GroupLeftMessage -> senderName.bold() joinWithNonBreakingSpace context.getString(R.string.chat_left_the_group)
                is Message.SystemMessage.GroupParticipantsAddedMessage -> {
                    val uiMessage = senderName.bold() joinWithNonBreakingSpace context.getString(R.string.chat_added_participant)
                    val userNames = formatNames(systemMessage.participantNames, context)
                    uiMessage joinWithNonBreakingSpace userNames
                }
                is Message.SystemMessage.GroupParticipantsRemovedMessage -> {
                    val uiMessage = senderName.bold() joinWithNonBreakingSpace context.getString(R.string.chat_removed_participant)
                    val userNames = formatNames(systemMessage.participantNames, context)
                    uiMessage joinWithNonBreakingSpace userNames
                }
            }
        }
    }

    companion object {
        private fun formatNames(
            participants: List<String>,
            context: Context
        ): String {
            // Each name is escaped before being wrapped, so names cannot inject markup into the
            // HTML string.
            val names = participants.map { TextUtils.htmlEncode(it) }
            return with(HtmlUtils) {
                when {
                    // An empty list falls through to the empty string.
                    names.size == 1 -> names[0].bold()
                    // Reached only with two or more names. For [A, B, C], A and B are
                    // comma-joined, then the "and" string and C follow, giving "A, B and C" with
                    // each name bold.
                    names.size >= 1 -> names.dropLast(1).joinToString { it.bold() } joinWithNonBreakingSpace context.getString(R.string.chat_system_and) joinWithNonBreakingSpace names.last().bold()
                    else -> ""
                }
            }
        }
    }
}
