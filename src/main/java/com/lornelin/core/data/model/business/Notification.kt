/*
 * Describes a server notification and decides which screen it should open. resolveTarget maps the
 * remote type and the viewer's user type to a NotificationTarget, and getTargetId then picks the
 * matching id out of metadata. The companion groups integer codes into three ranges and reports
 * values that fall outside all of them.
 */
package com.lornelin.core.data.model.business

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser
import java.util.HashMap

data class Notification(
    @SerializedName("id") val id: Int,
    @SerializedName("notification_type") val remoteType: RemoteNotificationType,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("metadata") val metadata: HashMap<String, String>?
) {

    /**
     * For example, OFFER_ACCEPTED seen by a BANK_ADMIN resolves to SHIFT and returns
     * metadata["shiftId"], while any other user type gets metadata["offerId"]. Null metadata or a
     * missing key gives null.
     */
    fun getTargetId(userType: BaseUser.UserType): String? {
        val targetType = resolveTarget(userType)

        return when (targetType) {
            NotificationTarget.UNKNOWN, NotificationTarget.PROFILE, NotificationTarget.TIMESHEET -> null
            NotificationTarget.OFFER -> metadata?.get("offerId")
            NotificationTarget.SHIFT -> metadata?.get("shiftId")
            NotificationTarget.NEWS_FEED -> metadata?.get("post_id")
        }
    }

    fun resolveTarget(userType: BaseUser.UserType): NotificationTarget {
        // Offer-like types are checked first, so TIMESHEET_ACTION and UPCOMING_SHIFT_REMINDER
        // resolve to OFFER or SHIFT, never to TIMESHEET.
        return if (isOfferNotification()) {
            when (userType) {
                BaseUser.UserType.BANK_ADMIN -> NotificationTarget.SHIFT
                else -> NotificationTarget.OFFER
            }
        } else when (remoteType) {
            RemoteNotificationType.TIMESHEET_REMINDER -> NotificationTarget.TIMESHEET
            RemoteNotificationType.ACCOUNT_VERIFIED -> NotificationTarget.PROFILE
            RemoteNotificationType.ARTICLE_PUBLISHED -> NotificationTarget.NEWS_FEED
            else -> NotificationTarget.UNKNOWN
        }
    }

    private fun isOfferNotification(): Boolean {
        return remoteType in listOf(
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
        )
    }

    /**
     * Each target carries a distinct integer type, with UNKNOWN at -1.
     */
    enum class NotificationTarget(val type: Int) {
        UNKNOWN(-1),
        PROFILE(0),
        OFFER(1),
        SHIFT(2),
        TIMESHEET(3),
        NEWS_FEED(4)
    }

    companion object {
        private val infoCodes = 100..203
        private val successCodes = 205..399

        @JvmField
        val errorCodes = 400..599

        // True when the value lies outside every known code range.
        fun isUnmapped(value: Int): Boolean {
            // For example, 250 lies in successCodes and gives false, while 600 lies in no range
            // and gives true.
            return value !in infoCodes && value !in successCodes && value !in errorCodes
        }
    }
}
