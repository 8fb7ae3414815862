/*
 * Declares the chat contract used by the conversation screens: connection control and status
 * checks, loading, creating and observing conversations, building titles, and sending messages.
 * Results come in three forms: suspend functions return a Result wrapper, observeConversations and
 * the send methods return RxJava Single or Completable, and conversation, refresh and connection
 * state are exposed as LiveData. It also inherits command registration from ChatEventRegistry,
 * which ConversationLiveData relies on to receive incoming messages.
 */
package com.lornelin.component.conversation

import android.text.SpannableString
import androidx.lifecycle.LiveData
import com.lornelin.chat.ChatEventRegistry
import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.ChatMetadata
import com.lornelin.chat.Conversation
import com.lornelin.chat.message.ThumbnailDetail
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.util.Result
import com.lornelin.util.resources.SpanFactory
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface ChatManager : ChatEventRegistry {

  /**
   * PUBNUB is the only value, and getProvider is nullable, so callers must also handle there being
   * no provider.
   */
  enum class ProviderType {
    PUBNUB
  }

  fun getProvider(): ProviderType?
  fun onAnnouncementShown(announcement: ChatMetadata)

  fun reset()
  fun connect()
  fun disconnect()

  /**
   * These are three separate status queries, so callers should not treat one as standing in for
   * another.
   */
  fun isOnline(): Boolean
  fun isConnected(): Boolean
  fun isReady(): Boolean
  /**
   * The user id is nullable, so implementations must answer for a missing id as well.
   */
  fun mustFetchConversationWith(userId: String?): Boolean

  suspend fun getUnreadCount(): Result<Int>
  suspend fun fetchConversations(): Result<List<Conversation>>
  fun observeConversations(): Single<List<Conversation>>
  /**
   * Unlike createGroup, the image may be null here.
   */
  suspend fun createConversation(filter: UserFilterModel, title: String, imageUrl: String?): Result<Conversation>
  suspend fun createGroup(creator: User, users: List<String>, title: String, imageUrl: String?): Result<Conversation>


  suspend fun loadConversation(conversationId: String): Result<Conversation>
  fun observeConversation(conversationId: String): LiveData<Conversation>
  suspend fun reloadConversation(conversationId: String): Result<Conversation>
  suspend fun markRead(conversation: Conversation): Result<Int>

  /**
   * This is not a suspend function and may return null when no last message is available.
   */
  fun getLastMessage(conversationId: String): ChatMessageData?
  fun buildSpannedTitle(conversation: Conversation, spanFactory: SpanFactory): SpannableString
  fun getTitle(conversation: Conversation): String
  fun observeRefreshNeeded(): LiveData<Boolean>

  /**
   * True while the chat is connected.
   */
  val connectionEvents: LiveData<Boolean>

  fun sendTextMessage(conversation: Conversation, sender: User, message: String): Completable
  fun sendArticleMessage(conversation: Conversation, sender: User, sharedArticleModel: SharedArticleModel): Completable
  /**
   * The image flag travels with the file and its thumbnail details in one call.
   */
  fun sendFile(conversation: Conversation, sender: User, image: Boolean, file: File, thumbnailDetail: ThumbnailDetail): Completable
}
