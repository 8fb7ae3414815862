/*
 * Builds PnConversation objects by fetching channels from ChannelRepository, loading their
 * participants through UserCache and joining the two with the mapping helpers. Each Single method
 * first obtains the channel or channels, then issues one user load for the collected participant
 * ids, zips it with the channel and maps the pair. Any error from either source ends the returned
 * Single with that error. getCachedConversations is the synchronous path over what the two stores
 * already hold.
 */
package com.lornelin.chat.pubnub

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.feature.home.chat.ChatChannelCreationRequestBody
import com.lornelin.profile.chat.ChatChannel
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.contractor.discovery.UserCache
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class PnConversationRepository(private val pnChannelRepository: ChannelRepository,
                               private val baseUserRepository: UserCache) {

    /**
     * A getter, so each access creates a new combiner; it orders the pair as channel first, users
     * second.
     */
    private val createUsersCombiner: BiFunction<ChatChannel, List<BaseUser>, Pair<ChatChannel, List<BaseUser>>>
        get() = BiFunction { channel: ChatChannel, users: List<BaseUser> ->
            channel to users
        }

    fun createConversation(requestBody: ChatChannelCreationRequestBody): Single<PnConversation> =
            pnChannelRepository.createChannel(requestBody)
                    .flatMap { channel ->
                        baseUserRepository.loadUsersSingle(channel.participantIds.orEmpty())
                                .zipWith(Single.just(channel), BiFunction { users: List<BaseUser>, channels: ChatChannel -> channels to users })
                    }
                    .map { (channel, users) -> mapChannelToConversation(channel, users) }

    fun getConversationByName(channelName: String): Single<PnConversation> =
        pnChannelRepository.getChannel(channelName, true)
                .flatMap { channel ->
                    baseUserRepository.loadUsersSingle(channel.participantIds.orEmpty())
                            .zipWith(Single.just(channel), BiFunction { users: List<BaseUser>, channels: ChatChannel -> channels to users })
                }
                .map { (channel, users) -> mapChannelToConversation(channel, users) }

    fun getChannelConversations(): Single<List<PnConversation>> =
        pnChannelRepository.loadChannels()
                .flatMap { chatChannels ->
                    baseUserRepository.loadUsersSingle(chatChannels.map { it.participantIds.orEmpty() }.flatten().distinct())
                            .zipWith(Single.just(chatChannels), BiFunction { users: List<BaseUser>, channels: List<ChatChannel> -> channels to users })
                }
                .map { (channels, users) ->
                    channels.map { mapChannelToConversation(it, users) }
                }

    fun getConversationsForChannels(channels: List<ChatChannel>): Single<List<PnConversation>> =
        baseUserRepository.loadUsersSingle(channels.map { it.participantIds.orEmpty() }.flatten())
                .map { users -> channels.map { mapChannelToConversation(it, users) } }

    fun getCachedConversations(): List<PnConversation> {
        // A channel store with no value yet gives an empty list rather than failing.
        val channels = pnChannelRepository.channels.value ?: emptyList()
        // getUsers is read again for every channel.
        return channels.map { mapChannelToConversation(it, baseUserRepository.getUsers()) }
    }

    fun fetchConversationByName(channelName: String, ignoreCache: Boolean = false): Single<PnConversation> =
        pnChannelRepository.getChannel(channelName, ignoreCache)
                .flatMap { channel ->
                    Single.just(channel).zipWith(baseUserRepository.loadUsersSingle(channel.participantIds.orEmpty()), createUsersCombiner)
                }
                .map(::mapChannelParticipantPairToConversation)
}
