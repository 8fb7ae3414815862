/*
 * Top-level helpers that turn channel records and user lists into PnConversation objects and wrap
 * payload entities as PnMessage values. The repository feeds them users loaded from its cache, and
 * both channel mapping functions build the same participant list.
 */
package com.lornelin.chat.pubnub

import com.lornelin.chat.ConversationType
import com.lornelin.chat.entity.PnEntityPayload
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.chat.ChatChannel

/*
*  find the conversation model of the announcement room, if any
*
* */
fun List<PnConversation>.getAnnouncementChannelOrNull() =
        firstOrNull { it.type == ConversationType.ANNOUNCEMENT }

/*
* connects conversations with their participants
* */
fun mapChannelToConversation(channel: ChatChannel, users: List<BaseUser>): PnConversation {
    val participants = mutableListOf<BaseUser>()

    // A null id list yields a conversation with no participants; ids with no matching user are
    // dropped, order follows participantIds, and a repeated id adds the user twice.
    channel.participantIds.orEmpty().forEach { id ->
        users.firstOrNull { user -> user.id == id }?.apply{
            participants.add(this)
        }
    }

    return PnConversation(channel, participants)
}

fun mapChannelParticipantPairToConversation(channelUsersPair: Pair<ChatChannel, List<BaseUser>>): PnConversation {

    return PnConversation(channelUsersPair.first, mutableListOf<BaseUser>().apply {
        channelUsersPair.first.participantIds.orEmpty().forEach {participantId ->
            channelUsersPair.second.firstOrNull { it.id == participantId }?.run {add(this)}
        }
    })

}

/**
 * Conversation and sender each become null when no channel name or user id matches.
 */
fun PnEntity<PnEntityPayload>.toPnMessage(channel: String, conversations: List<PnConversation>, senders: List<BaseUser>): PnMessage {
    val conversation = conversations.firstOrNull { it.channelName == channel }
    val user = senders.firstOrNull { senderId == it.id }

    return PnMessage(this, conversation, user)
}
