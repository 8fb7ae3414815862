/*
 * Handles incoming Firebase push messages, but only while a user id is stored. Chat pushes go to
 * the chat handler and Twilio voice pushes go to the VoIP handler. Every other message becomes a
 * system notification. showNotification builds a shared notification, then either the article path
 * or buildNotificationIntent attaches a tap target chosen by notification type and user role. The
 * message's target id is hashed into the notification id. Changes to the cached user are posted to
 * the main looper through notificationHandler, which onCreate creates after injection.
 */
package com.lornelin.component.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.core.data.model.business.RemoteNotificationType
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.discover2.isChatPush
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.managers.AppShortcutManager
import dagger.android.AndroidInjection
import javax.inject.Inject

class NotificationMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Returns true for a cancel message, or for a call message that also carries a bridge
         * token. A call message without a bridge token, or a message with no type, returns false
         * and falls through to showNotification.
         */
        private fun RemoteMessage.isTwilioVoiceMessage(): Boolean {
            val messageType = data["twi_message_type"]
            val bridgeToken = data["twi_bridge_token"]

            return messageType?.let {
                it == "twilio.voice.cancel" || (it == "twilio.voice.call" && bridgeToken != null)
            } ?: false
        }
    }

    @Inject lateinit var userRepository: CurrentUserRouter
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var sharedPreferencesManager: UserPreferences
    @Inject lateinit var appShortcutManager: AppShortcutManager
    @Inject lateinit var chatNotificationHandler: ChatNotificationHandler

    @Inject lateinit var voipNotificationHandler: VoipNotificationHandler
    private lateinit var notificationHandler: Handler

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        notificationHandler = Handler(Looper.getMainLooper())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (sharedPreferencesManager.userId.isEmpty()) {
            // ignore these if the user is not logged in
            return
        }

        // The chat check runs first, so a chat push is never offered to the VoIP handler.
        if (isChatPush(message)) {
            chatNotificationHandler.handleRemoteMessage(this, message)
        } else if (message.isTwilioVoiceMessage()) {
            voipNotificationHandler.handleRemoteMessage(this, message)
        } else {
            showNotification(message)
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val notificationMessage = NotificationMessage.fromRemoteMessage(remoteMessage)

        // These defaults are shared by every notification type, and the article path later
        // replaces the app-name title with the article title.
        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.channel_default_id)).apply {
            setSmallIcon(R.drawable.ic_stat_notify_24dp)
            setContentTitle(getString(R.string.app_name))
            setAutoCancel(true)
            setContentText(notificationMessage.message)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage.message))
        }
        when (notificationMessage.notificationType) {
            // Article notifications bypass buildNotificationIntent, so they do not increment the
            // cached user's count.
            RemoteNotificationType.ARTICLE_PUBLISHED -> showArticleNotification(notificationMessage, notificationBuilder)
            else -> {
                val offerTag = buildNotificationIntent(notificationMessage, notificationBuilder)
                // The id comes from the target id, so a later notification for the same target
                // replaces the earlier one, and all messages without a target id share one id.
                val notificationId = offerTag.hashCode()
                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        }
    }

    private fun showArticleNotification(message: NotificationMessage, notificationBuilder: NotificationCompat.Builder) {
        notificationBuilder.setContentTitle(message.title)

        // The article's post id is passed to the detail screen as a string resource id.
        val articleResourceId = message.postId.toString()

        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntentWithParentStack(ArticleDetailActivity.createIntent(
                context = this@NotificationMessagingService,
                articleResourceId = articleResourceId,
                sectionType = ArticleSectionType.NOTIFICATION
            ))
        }
        // FLAG_IMMUTABLE is set on every pending intent in this class, since recent Android
        // versions require a mutability flag.
        notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        notificationManager.notify(message.targetId.orEmpty().hashCode(), notificationBuilder.build())
    }

    /**
     * Chooses the tap target from the notification type and, for offer types, from the user's
     * role. Returns the target id, or an empty string if there is none, for the caller to hash
     * into the notification id.
     */
    private fun buildNotificationIntent(notificationMessage: NotificationMessage, notificationBuilder: NotificationCompat.Builder): String {
        if (userRepository.hasCachedUser()) {
            // The increment is posted to the main looper and runs only when a user is cached. It
            // happens for every notification that reaches this method, whatever its type.
            notificationHandler.post { userRepository.incrementCount() }
        }

        if (isOfferType(notificationMessage.notificationType)) {
            // Bank admins open either offer detail or shift detail, depending on isOfferDetail.
            // All other users always open offer detail.
            val bankAdmin = userRepository.getUserType() == BaseUser.UserType.BANK_ADMIN
            if (bankAdmin) {
                if (notificationMessage.isOfferDetail) {
                    val stackBuilder = TaskStackBuilder.create(this).apply {
                        addNextIntentWithParentStack(
                                OfferDetailActivity.createIntent(
                                        this@NotificationMessagingService,
                                        notificationMessage.offerId.orEmpty()
                                )
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                    notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                } else {
                    val stackBuilder = TaskStackBuilder.create(this).apply {
                        addNextIntentWithParentStack(
                                ShiftDetailActivity.createIntent(
                                        this@NotificationMessagingService,
                                        notificationMessage.shiftId.orEmpty(),
                                        true
                                )
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                    notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                }
            } else {
                val offerDetailIntent = OfferDetailActivity.createIntent(
                        this@NotificationMessagingService,
                        notificationMessage.offerId.orEmpty()
                )
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // For example, if the parent chain yields three intents at indices 0 to 2,
                // intentCount - 2 selects index 1.
                val stackBuilder = TaskStackBuilder.create(this).apply {
                    addNextIntentWithParentStack(offerDetailIntent)

                    // pass the offer id to the intent two entries below the top of the stack
                    with(ShiftDetailActivity) { editIntentAt(intentCount - 2).withId(notificationMessage.offerId.orEmpty()) }
                }
                notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

        } else if (notificationMessage.notificationType == RemoteNotificationType.TIMESHEET_REMINDER) {
            // The tab is saved when the notification arrives, not when it is tapped, and this
            // happens before the intent to the contractor offer page is built.
            sharedPreferencesManager.lastSelectedOfferTab = HomeActivity.OfferListTab.TO_APPROVE.value

            notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                            this,
                            0 /* requestCode */,
                            HomeActivity.getStartIntent(this, HomePage.ContractorPage.ContractorOfferPage.pageId),
                            FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
            )
        } else if (notificationMessage.notificationType == RemoteNotificationType.ACCOUNT_VERIFIED) {
            if (userRepository.hasCachedUser()) {
                // Marking the user verified is posted to the main looper, but the shortcut update
                // below runs straight away on this thread and reads the user type directly.
                notificationHandler.post { userRepository.markVerified() }
            }
            val userRole = userRepository.getUserType()
            appShortcutManager.updateShortcuts(userRole, true, sharedPreferencesManager.isUserInNhspTrust)
            // A verified account opens the same directory page as the default branch, which also
            // depends on the stored preferences.
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0 /* requestCode */,
                    HomeActivity.getStartIntent(this, HomePage.getDirectoryPageId(sharedPreferencesManager)),
                    FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                            this,
                            0 /* requestCode */,
                            HomeActivity.getStartIntent(this, HomePage.getDirectoryPageId(sharedPreferencesManager)),
                            FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
            )
        }

        // The target id is returned whichever branch ran, even though none of the branches uses it
        // to build its intent.
        return notificationMessage.targetId.orEmpty()
    }

    /**
     * A null type is not in the array, so it returns false and falls through to the later checks.
     * TIMESHEET_ACTION counts as an offer type here, while TIMESHEET_REMINDER does not and reaches
     * its own branch.
     */
    private fun isOfferType(type: RemoteNotificationType?): Boolean {
        return arrayOf(
                RemoteNotificationType.OFFER_ACCEPTED,
                RemoteNotificationType.OFFER_DECLINED,
                RemoteNotificationType.OFFER_CANCELED,
                RemoteNotificationType.OFFER_CREATED,
                RemoteNotificationType.OFFER_EXPIRED,
                RemoteNotificationType.OFFER_CANCELED_FOR_OTHERS,
                RemoteNotificationType.TIMESHEET_ACTION,
                RemoteNotificationType.OFFER_EXPIRATION_REMINDER,
                RemoteNotificationType.UPCOMING_SHIFT_REMINDER,
                RemoteNotificationType.BIDDING_SHIFT_REQUEST_ACCEPTED,
                RemoteNotificationType.BIDDING_SHIFT_REQUEST_DECLINED
        ).contains(type)
    }
}
