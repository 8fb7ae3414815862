/*
 * Turns the data map of a Firebase push message into a mutable NotificationMessage holding a type,
 * texts and target ids. fromRemoteMessage checks for a notification_type key, maps its integer
 * code to a RemoteNotificationType through toNotificationType, then copies the id fields; a
 * payload without that key is treated as a MIXPANEL message. targetId starts as an empty string
 * and ends up holding whichever id key was read last.
 */
package com.lornelin.component.notification

import com.google.firebase.messaging.RemoteMessage
import com.lornelin.core.data.model.business.RemoteNotificationType

class NotificationMessage {
    var notificationType: RemoteNotificationType? = null
    var title: String? = null
    var message: String? = null
    var offerId: String? = null
    var shiftId: String? = null
    var isOfferDetail: Boolean = false
    var targetId: String? = null
    var postId : String? = null

    companion object NotificationDataFactory {

        /**
         * Compares the code with each enum entry's value in turn; any code with no match falls
         * back to MIXPANEL. A key present with no value is parsed as -1 and goes through the same
         * matching.
         */
        private fun toNotificationType(remoteNotification: Int): RemoteNotificationType {
            return when (remoteNotification) {
                RemoteNotificationType.MIXPANEL.value -> RemoteNotificationType.MIXPANEL
                RemoteNotificationType.OFFER_ACCEPTED.value -> RemoteNotificationType.OFFER_ACCEPTED
                RemoteNotificationType.OFFER_EXPIRATION_REMINDER.value -> RemoteNotificationType.OFFER_EXPIRATION_REMINDER
                RemoteNotificationType.OFFER_CANCELED.value -> RemoteNotificationType.OFFER_CANCELED
                RemoteNotificationType.OFFER_CREATED.value -> RemoteNotificationType.OFFER_CREATED
                RemoteNotificationType.OFFER_DECLINED.value -> RemoteNotificationType.OFFER_DECLINED
                RemoteNotificationType.OFFER_EXPIRED.value -> RemoteNotificationType.OFFER_EXPIRED
                RemoteNotificationType.OFFER_CANCELED_FOR_OTHERS.value -> RemoteNotificationType.OFFER_CANCELED_FOR_OTHERS
                RemoteNotificationType.UPCOMING_SHIFT_REMINDER.value -> RemoteNotificationType.UPCOMING_SHIFT_REMINDER
                RemoteNotificationType.ACCOUNT_VERIFIED.value -> RemoteNotificationType.ACCOUNT_VERIFIED
                RemoteNotificationType.TIMESHEET_ACTION.value -> RemoteNotificationType.TIMESHEET_ACTION
                RemoteNotificationType.TIMESHEET_REMINDER.value -> RemoteNotificationType.TIMESHEET_REMINDER
                RemoteNotificationType.ARTICLE_PUBLISHED.value -> RemoteNotificationType.ARTICLE_PUBLISHED
                RemoteNotificationType.BIDDING_SHIFT_REQUEST_ACCEPTED.value -> RemoteNotificationType.BIDDING_SHIFT_REQUEST_ACCEPTED
                RemoteNotificationType.BIDDING_SHIFT_REQUEST_DECLINED.value -> RemoteNotificationType.BIDDING_SHIFT_REQUEST_DECLINED
                else -> RemoteNotificationType.MIXPANEL
            }
        }


        fun fromRemoteMessage(remoteMessage: RemoteMessage): NotificationMessage {
            val remoteData = remoteMessage.data
            val notification = NotificationMessage()
            // Stays empty when no id key is read, for example for ACCOUNT_VERIFIED, which skips
            // all id parsing below.
            notification.targetId = ""

            if (remoteData.containsKey("notification_type")) {
                notification.notificationType =
                    toNotificationType(Integer.parseInt(remoteData["notification_type"] ?: "-1"))
                notification.title = remoteData["title"]
                notification.message = remoteData["message"]

                if(notification.notificationType != RemoteNotificationType.ACCOUNT_VERIFIED)
                {
                    // The three id checks run in order and each overwrites targetId, so the last
                    // present key wins: a payload with offerId and shiftId targets the shift, and
                    // one that also has post_id targets the post.
                    if(remoteData.containsKey("offerId")) {
                        notification.offerId = remoteData["offerId"]
                        notification.targetId = notification.offerId
                    }

                    if(remoteData.containsKey("shiftId")) {
                        notification.shiftId = remoteData["shiftId"]
                        notification.targetId = notification.shiftId
                    }
                    // Only the exact value 1 sets isOfferDetail; an absent key leaves it false.
                    var offerDetail = remoteData["offerDetail"]
                    notification.isOfferDetail =
                        offerDetail != null && Integer.parseInt(offerDetail) == 1

                    if(remoteData.containsKey("post_id")) {
                        notification.postId = remoteData["post_id"]
                        notification.targetId = notification.postId
                    }

                }

            } else {
                // Without notification_type, title stays null and the text comes from mp_message
                // instead of message.
                notification.notificationType = RemoteNotificationType.MIXPANEL
                notification.message = remoteData["mp_message"]
            }

            return notification
        }
    }
}
