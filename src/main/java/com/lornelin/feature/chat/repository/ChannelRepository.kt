/*
 * Keeps an in-memory LiveData list of chat channels in step with a remote chat service. Each
 * remote call writes its successful result into the memory store, so observers of channels see the
 * change, while a failed call leaves the store untouched. Reads by name or of the whole list
 * answer from memory unless refresh is set or nothing is cached.
 */
package com.lornelin.feature.chat.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.core.networking.feature.home.chat.ChatChannelCreationRequestBody
import com.lornelin.core.networking.feature.home.chat.ChatService
import com.lornelin.core.networking.feature.home.chat.UpdateChannelRequestBody
import com.lornelin.profile.chat.ChatChannel
import com.lornelin.profile.chat.ChatChannelGroup
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Repository for chat channels
 */
class ChannelRepository(
    private val memorySource: ChannelMemoryStore,
    private val remoteSource: RemoteChannelSource,
) {

    /**
     * Read-only view of the store's list, which stays null until the first post is dispatched.
     */
    val channels: LiveData<List<ChatChannel>>
        get() = memorySource.channels

    /**
     * On a cache miss or refresh, fetching groups also refreshes the store. The result is
     * flattened here directly, without the store's distinct() step.
     */
    fun loadChannels(refresh: Boolean = false): Single<List<ChatChannel>> {
        val localValue = memorySource.channels.value
        return if (localValue != null && refresh.not()) {
            Single.just(localValue)
        } else {
            getChannelGroups()
                .map { it.flatMap { group -> group.channels.orEmpty() } }
        }
    }

    /**
     * A cache hit needs a channel with exactly this name. A remote result is inserted into the
     * store, or replaces the entry with the same id.
     */
    fun getChannel(channelName: String, refresh: Boolean): Single<ChatChannel> {
        val localValue = memorySource.findChannelByName(channelName)
        return if (localValue != null && refresh.not()) {
            Single.just(localValue)
        } else {
            remoteSource.getChannel(channelName).doOnSuccess(memorySource::updateOrInsert)
        }
    }

    fun removeChannelByName(channelName: String) = memorySource.removeChannelByName(channelName)

    fun getChannelGroups(): Single<List<ChatChannelGroup>> {
        return remoteSource
            .getChannelGroups()
            .doOnSuccess(memorySource::updateLocalChannels)
    }

    fun updateChannel(
        channelId: String,
        body: UpdateChannelRequestBody
    ): Single<ChatChannel> = remoteSource
        .updateChannel(channelId, body)
        .doOnSuccess(memorySource::updateOrInsert)

    /**
     * The local copy is removed only after the remote delete completes, so an error leaves it in
     * the store. leaveChannel follows the same order.
     */
    fun deleteChannel(channelId: String): Completable = remoteSource
        .deleteChannel(channelId)
        .doOnComplete { memorySource.removeChannel(channelId) }

    fun leaveChannel(channelId: String): Completable = remoteSource
        .leaveChannel(channelId)
        .doOnComplete { memorySource.removeChannel(channelId) }

    /**
     * saveNewChannel appends only when the id is absent, whereas updateOrInsert would replace an
     * existing entry.
     */
    fun createChannel(body: ChatChannelCreationRequestBody): Single<ChatChannel> = remoteSource
        .createChannel(body)
        .doOnSuccess(memorySource::saveNewChannel)

    /**
     * Remote source for pubnub channels
     */
    class RemoteChannelSource(private val pubNubChatService: ChatService) {

        fun createChannel(body: ChatChannelCreationRequestBody): Single<ChatChannel> =
            pubNubChatService.createChannel(body)

        fun deleteChannel(channelId: String): Completable =
            pubNubChatService.deleteChannel(channelId)

        fun leaveChannel(channelId: String): Completable =
            pubNubChatService.leaveChannel(channelId)

        fun updateChannel(channelId: String, body: UpdateChannelRequestBody): Single<ChatChannel> =
            pubNubChatService.updateChannel(channelId, body)

        fun getChannel(channelName: String): Single<ChatChannel> = pubNubChatService
            .getChannelByName(channelName)

        fun getChannelGroups(): Single<List<ChatChannelGroup>> = pubNubChatService
            .getChannelGroups()
    }

    /**
     * Local source for pubnub channels
     */
    class ChannelMemoryStore {

        private var channelsStore: MutableLiveData<List<ChatChannel>> = MutableLiveData()
        val channels: LiveData<List<ChatChannel>>
            get() = channelsStore

        /**
         * Flattens all groups' channels in group order and drops repeats by equality, so groups
         * [A,B] and [B,C] give [A,B,C]. A group with null channels adds nothing.
         */
        fun updateLocalChannels(channelGroups: List<ChatChannelGroup>) {
            val list = channelGroups
                .asSequence()
                .flatMap { it.channels.orEmpty().asSequence() }
                .distinct()
                .toList()
            // postValue dispatches on the main thread, so value reads made before dispatch still
            // see the previous list.
            channelsStore.postValue(list)
        }

        fun saveNewChannel(chatChannel: ChatChannel) {
            val mutable = channelsStore.value.orEmpty().toMutableList()
            // A duplicate id still posts an unchanged copy, which notifies observers again.
            if (mutable.any { it.id == chatChannel.id }.not()) mutable.add(chatChannel)
            channelsStore.postValue(mutable)
        }

        fun updateOrInsert(chatChannel: ChatChannel) {
            val mutable = channelsStore.value.orEmpty().toMutableList()
            // A matching id is replaced in place, keeping order; otherwise the channel is
            // appended. For example, [A,B] with a new B' gives [A,B'], and with C gives [A,B,C].
            mutable.find { it.id == chatChannel.id }
                ?.let { matched ->
                    channelsStore.postValue(mutable.map { if (it.id == matched.id) chatChannel else it })
                }
                ?: channelsStore.postValue(mutable.apply { add(chatChannel) })
        }

        fun removeChannel(channelId: String) {
            val prev = channelsStore.value.orEmpty().toMutableList()
            // Nothing is posted when no id matches, so observers are not notified for unknown ids.
            prev.find { it.id == channelId }
                ?.let { prev.remove(it) }
                ?.run { channelsStore.postValue(prev) }
        }

        fun removeChannelByName(channelName: String) {
            val prev = channelsStore.value.orEmpty().toMutableList()
            // Only the first channel with this name is removed.
            prev.find { it.name == channelName }
                ?.let { prev.remove(it) }
                ?.run { channelsStore.postValue(prev) }
        }

        /**
         * Returns null when the store has no value yet or no name matches, which sends getChannel
         * to the remote source.
         */
        fun findChannelByName(channelName: String) = channels
            .value
            ?.find { it.name == channelName }
    }
}
