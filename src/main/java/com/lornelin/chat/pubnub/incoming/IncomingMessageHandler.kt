package com.lornelin.chat.pubnub.incoming

import com.lornelin.chat.ChatException
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.isSystemType
import com.lornelin.chat.message.IncomingPnMessage
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.chat.pubnub.PnMessageParser
import com.lornelin.chat.pubnub.PnPayloadContent
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.locale.UserPreferences
import com.lornelin.data.repository.ChatRepository
import com.lornelin.contractor.discovery.UserCache
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class IncomingMessageHandler(
    private val pnConversationsWithParticipants: PnConversationRepository,
    private val baseUserRepository: UserCache,
    private val messageStatePersistence: ChatStorage,
    private val sharedPreferencesManager: UserPreferences,
    private val pnChatRepositorySource: ChatRepository,
    private val pnMessageParser: PnMessageParser
) {

    /**
     * Looks up the channel's conversation, parses the payload, attaches the sender and updates
     * stored state. The state is keyed by the conversation id, or by an empty string when the
     * message has no conversation.
     */
    fun handleIncomingMessage(incomingMessage: IncomingPnMessage): Single<PnMessage> {
        return pnConversationsWithParticipants.fetchConversationByName(incomingMessage.channel)
            .observeOn(Schedulers.io())
            .flatMap { conversation ->
                fetchPayloadContent(
                    incomingMessage,
                    listOf(conversation)
                )
            }
            // first retry with a refreshed conversation, then with the sender loaded
            .onErrorResumeNext { error: Throwable -> recoverWithConversation(incomingMessage, error) }
            .onErrorResumeNext { error: Throwable -> recoverWithUsers(incomingMessage, error) }
            .flatMap { messagePayloadContent ->
                attachSenderUser(incomingMessage.channel, messagePayloadContent)
            }
            .doOnSuccess { pnMessage ->
                persistMessageState(
                    pnMessage.conversation?.id ?: "", pnMessage.entity
                )
            }
    }

    private fun recoverWithUsers(
        incomingMessage: IncomingPnMessage,
        exception: Throwable
    ): Single<PnPayloadContent<PnEntity>> {
        // Only ParticipantNotFound gets another parse. The sender id comes from the payload
        // carried by the exception, and any other exception goes to Single.error as it is.
        return if (exception is ChatException.ParticipantNotFound) {
            baseUserRepository.loadUsersSingle(listOf(exception.payloadContent.senderId))
                .flatMap {
                    // This parse uses every cached conversation rather than only the incoming
                    // channel's, together with the newly loaded users.
                    fetchPayloadContent(
                        incomingMessage,
                        pnConversationsWithParticipants.getCachedConversations(),
                        it
                    )
                }
        } else {
            Single.error(exception)
        }
    }

    private fun attachSenderUser(
        channel: String,
        payloadContent: PnPayloadContent<PnEntity>
    ): Single<PnMessage> {
        return pnConversationsWithParticipants.getConversationByName(channel)
            .map { conversation ->
                val user = baseUserRepository.getUsers().find { it.id == payloadContent.senderId }
                PnMessage(payloadContent, conversation, user)
            }
    }

    private fun fetchPayloadContent(
        incomingMessage: IncomingPnMessage,
        conversations: List<PnConversation>,
        users: List<BaseUser> = emptyList()
    ): Single<PnPayloadContent<PnEntity>> {
        // Every parse, including each recovery attempt, fetches the system public key again before
        // parsing.
        return pnChatRepositorySource.getPnSystemPublicKey().flatMap(
            PayloadMapper(
                this,
                conversations,
                incomingMessage,
                users
            )
        )
    }

    private fun recoverWithConversation(
        incomingMessage: IncomingPnMessage,
        exception: Throwable
    ): Single<PnPayloadContent<PnEntity>> {
        return if (exception is ChatException.ParticipantNotFound) {
            // Fetches the conversation named in the exception, which may differ from the incoming
            // channel.
            pnConversationsWithParticipants.fetchConversationByName(exception.channel, true)
                .flatMap { fetchPayloadContent(incomingMessage, listOf(it)) }
        } else {
            Single.error(exception)
        }
    }

    private fun persistMessageState(
        conversationId: String,
        payloadContent: PnPayloadContent<PnEntity>
    ) {
        // Messages sent by the current user never touch stored state.
        if (payloadContent.senderId != sharedPreferencesManager.userId) {
            val isSystemMessage = payloadContent.type.isSystemType()
            // System messages pass null instead of their id.
            messageStatePersistence.addUnreadMessage(
                conversationId,
                if (isSystemMessage) null else payloadContent.id
            )
        }
    }

    /**
     * Receives the system public key and builds the parse of this one message from the captured
     * conversations and users.
     */
    private class PayloadMapper(
        private val handler: IncomingMessageHandler,
        private val conversations: List<PnConversation>,
        private val incomingMessage: IncomingPnMessage,
        private val users: List<BaseUser>,
    ) : Function<String, SingleSource<out PnPayloadContent<PnEntity>>> {
        override fun apply(pnSystemPublicKey: String): SingleSource<out PnPayloadContent<PnEntity>> {
            return Single.fromCallable(
                PayloadCallable(
                    this,
                    pnSystemPublicKey
                )
            )
        }

        private class PayloadCallable(
            private val mapper: PayloadMapper,
            private val pnSystemPublicKey: String
        ) : Callable<PnPayloadContent<PnEntity>> {

            override fun call(): PnPayloadContent<PnEntity> {
                return mapper.handler.pnMessageParser.parseMessage(
                    mapper.conversations,
                    mapper.incomingMessage.channel,
                    mapper.incomingMessage.messageItem,
                    mapper.users,
                    false,
                    pnSystemPublicKey
                )
            }
        }
    }
}
