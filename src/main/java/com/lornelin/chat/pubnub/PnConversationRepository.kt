package com.lornelin.chat.pubnub

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.feature.home.chat.ChatChannelCreationRequestBody
import com.lornelin.profile.chat.ChatChannel
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.contractor.discovery.UserCache
import h.b.b0.c_2
import h.b.u

/**
 * Joins channels with the users named in their participantIds. Any participant missing from the
 * loaded users is left out of the conversation.
 */
class PnConversationRepository(private val pnChannelRepository: ChannelRepository,
                               private val baseUserRepository: UserCache) {

    /**
     * A new combiner is built on each access. It puts the channel first and the users second,
     * which fits the order of the sources in fetchConversationByName.
     */
    private val createUsersCombiner: c_2<ChatChannel, List<BaseUser>, Pair<ChatChannel, List<BaseUser>>>
        get() = c_2 { channel: ChatChannel, users: List<BaseUser> ->
            channel to users
        }

    fun createConversation(requestBody: ChatChannelCreationRequestBody): u<PnConversation> =
            pnChannelRepository.createChannel(requestBody)
                    .t { channel ->
                        baseUserRepository.loadUsersSingle(channel.participantIds).V()
                                .L(u.y(channel), c_2 { users: List<BaseUser>, channels: ChatChannel -> channels to users })
                    }
                    .z { (channel, users) -> mapChannelToConversation(channel, users) }

    fun getConversationByName(channelName: String): u<PnConversation> =
        pnChannelRepository.getChannel(channelName, true)
                .t { channel ->
                    baseUserRepository.loadUsersSingle(channel.participantIds).V()
                            .L(u.y(channel), c_2 { users: List<BaseUser>, channels: ChatChannel -> channels to users })
                }
                .z { (channel, users) -> mapChannelToConversation(channel, users) }

    fun getChannelConversations(): u<List<PnConversation>> =
        pnChannelRepository.getChannels()
                .t { chatChannels ->
                    baseUserRepository.loadUsersSingle(chatChannels.map { it.participantIds }.flatten().distinct()).V()
                            .L(u.y(chatChannels), c_2 { users: List<BaseUser>, channels: List<ChatChannel> -> channels to users })
                }
                .z { (channels, users) ->
                    channels.map { mapChannelToConversation(it, users) }
                }

    fun getConversationsForChannels(channels: List<ChatChannel>): u<List<PnConversation>> =
        baseUserRepository.loadUsersById(channels.map { it.participantIds }.flatten())
                .z { users -> channels.map { mapChannelToConversation(it, users) } }

    fun getCachedConversations(): List<PnConversation> {
        // Reads only what is already held. With no channels this gives an empty list, and users
        // not yet held are missing from participants.
        val channels = pnChannelRepository.observeChannels().value ?: emptyList()
        return channels.map { mapChannelToConversation(it, baseUserRepository.users) }
    }

    /**
     * ignoreCache defaults to false, while getConversationByName always passes true.
     */
    fun fetchConversationByName(channelName: String, ignoreCache: Boolean = false): u<PnConversation> =
        pnChannelRepository.getChannel(channelName, ignoreCache)
                .t { channel ->
                    u.y(channel).L(baseUserRepository.loadUsersSingle(channel.participantIds).V(), createUsersCombiner)
                }
                .z(::mapChannelParticipantPairToConversation)
}
