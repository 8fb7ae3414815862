/*
 * Turns a chat push into a messaging notification. It drops pushes that the conversation guard or
 * the version check rejects. It records the unread message, caches the message per channel, and
 * builds the notification's style and tap target. It posts the notification once with sound. It
 * then wires two chat sources into a MediatorLiveData whose first emission triggers a single
 * silent repost. Both posts share a notification id derived from the channel name, so the second
 * replaces the first.
 */
package com.lornelin.component.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.firebase.messaging.RemoteMessage
import com.lornelin.chat.ChatMessageData
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.pubnub.PnConversationState
import com.lornelin.chat.pubnub.PnPayload
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.ConversationLiveData
import com.lornelin.component.conversation.MessageCache
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Posts a chat push twice under the same id: once at once with sound, then once silently after the
 * conversation and refresh-needed sources have both emitted.
 */
class ChatNotificationHandler(
    private val sharedPreferencesManager: UserPreferences,
    private val pnPushGuard: PnConversationState,
    private val messageStatePersistence: ChatStorage,
    private val chatNotificationRepository: MessageCache,
    private val notificationManager: NotificationManager,
    private val chatManager: ChatManager,
    private val dispatchers: DispatcherProvider
) {

    /**
     * Builds the tap target as a back stack made of the target activity's declared parents;
     * reading index intentCount - 2 relies on that stack holding at least two intents.
     */
    private fun createContentIntent(context: Context, intent: Intent): PendingIntent {
        return TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            // The entry before the target activity is the home screen; tell it which page to show.
            HomeActivity.putCurrentPage(
                getIntent(intentCount - 2),
                HomePage.getMessagesPageId(sharedPreferencesManager)
            )
            // FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent with request code 0
            // before creating this one, so the new extras apply.
            getPendingIntent(0,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )!!
        }
    }

    /**
     * Sound is attached only when isPublishing is true. The unread total is read on the disk
     * dispatcher and then posted on the main one as the badge number. If the read fails, nothing
     * is posted.
     */
    private fun showUnreadMessagesNotification(channelName: String, builder: NotificationCompat.Builder, isPublishing: Boolean) {
        builder.setSound(if (isPublishing) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        GlobalScope.launch(dispatchers.mainThread) {
            val totalResult = withContext(dispatchers.diskIO) { chatManager.getUnreadCount() }
            when (totalResult) {
                is Result.Success -> {
                    builder.setNumber(totalResult.data.toInt())
                    // Using the channel name's hash as the id makes every post for one channel
                    // update a single notification.
                    notificationManager.notify(channelName.hashCode(), builder.build())
                }
                is Result.Error -> Unit
            }
        }
    }

    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
        // A missing channel name becomes an empty string and still goes through the guard.
        val channelName: String = remoteMessage.data["channel_name"] ?: ""
        if (!pnPushGuard.shouldDeliver(channelName)) return
        // A push without a version field is treated as version 0.1.0 before the support check.
        val version = remoteMessage.data["version"] ?: "0.1.0"
        if (!PnPayload.isSupportedVersion(version)) return
        val channelId: String = remoteMessage.data["channel_id"] ?: ""

        val appName = remoteMessage.data["title"] ?: context.getString(R.string.app_name)
        val isSystemMessage = remoteMessage.data["system_message"] == "true"
        val payloadId = remoteMessage.data["payload_id"]
        // Runs only when payload_id is present. System messages pass null instead of their id.
        payloadId?.let {
            messageStatePersistence.addUnreadMessage(channelId, if (isSystemMessage) null else it)
        }

        val subtitleTitle = remoteMessage.data["subtitle"]
        // The presence of a subtitle marks a group chat. The sender shown is then the subtitle
        // rather than the title.
        val isGroupConversation = subtitleTitle != null
        val displayUserName = if (isGroupConversation)
            remoteMessage.data["subtitle"]
        else
            remoteMessage.data["title"]
        val body = remoteMessage.data["body"]

        val contact = Person.Builder().setName(displayUserName).build()

        val message =
            NotificationCompat.MessagingStyle.Message(body, System.currentTimeMillis(), contact)
        // The message is added before the cache is read back, and the read-back list is what the
        // messaging style displays.
        chatNotificationRepository.addMessage(channelName, message)
        val cachedMessages = chatNotificationRepository.getMessages(channelName)
        // Announcements open the announcements screen. All other pushes open the detail screen for
        // this channel.
        val intent = if (remoteMessage.data["is_announcement"] == "true")
            AnnouncementsActivity.Launcher.createIntent(
                context
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        else
            ChatDetailActivity.DEFAULT_NAVIGATOR.createIntent(context, channelName)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_messaging_id))
        builder.setSmallIcon(R.drawable.ic_stat_notify_24dp)
            .setAutoCancel(true)
            .setContentIntent(createContentIntent(context, intent))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (remoteMessage.data["is_announcement"] == "true") {
            // When the body is null or blank, the content text falls back to the text field. For
            // example, body "" and text "Hi" give "Hi".
            builder.setContentTitle(appName)
                .setContentText(body.orEmpty().takeIf { it.isNotBlank() } ?: remoteMessage.data["text"].orEmpty())
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        } else {
            // Group chats show the app name, or the push title, as the conversation title above
            // the cached messages.
            val messagingStyle = NotificationCompat.MessagingStyle(contact).run {
                if (isGroupConversation) {
                    setGroupConversation(true)
                    setConversationTitle(appName)
                }
                cachedMessages.forEach {
                    addMessage(it)
                }
                this
            }
            builder.setStyle(messagingStyle)
        }
        // This is the first, audible post. The same builder object is reused later for the silent
        // one.
        showUnreadMessagesNotification(channelName, builder, true)

        val conversation = ConversationLiveData(chatManager)
        val refreshNeeded = this.chatManager.observeRefreshNeeded()
        // Emits each time a source changes, once both sources have delivered a value.
        var conversationReceived = false
        var refreshNeededReceived = false
        // A MediatorLiveData observes its sources only while it has an active observer. These
        // sources therefore start delivering only once ShowNotificationTask attaches one.
        val sourceLiveData = MediatorLiveData<Unit>()
        sourceLiveData.addSource(conversation, object : Observer<ChatMessageData?> {
            override fun onChanged(chatMessage: ChatMessageData?) {
                conversationReceived = true
                if (refreshNeededReceived) {
                    // Each assignment dispatches to observers even though the value is always
                    // Unit.
                    sourceLiveData.value = Unit
                }
            }
        })
        sourceLiveData.addSource(refreshNeeded, object : Observer<Boolean?> {
            override fun onChanged(updated: Boolean?) {
                refreshNeededReceived = true
                if (conversationReceived) {
                    sourceLiveData.value = Unit
                }
            }
        })
        // observeForever must be called on the main thread, so attaching the observer is posted to
        // the main looper.
        Handler(Looper.getMainLooper()).post(ShowNotificationTask(sourceLiveData, channelName, builder))
    }

    private inner class ShowNotificationTask(
        private val liveData: LiveData<Unit>,
        private val channelName: String,
        private val builder: NotificationCompat.Builder
    ) : Runnable {

        override fun run() {
            liveData.observeForever(NotificationOnceObserver())
        }

        private inner class NotificationOnceObserver : Observer<Unit> {

            /**
             * This reposts silently and then detaches itself. That limits the second post to one
             * per push and leaves the mediator and its sources without observers afterward.
             */
            override fun onChanged(value: Unit) {
                showUnreadMessagesNotification(channelName, builder, false)
                liveData.removeObserver(this)
            }
        }
    }
}
