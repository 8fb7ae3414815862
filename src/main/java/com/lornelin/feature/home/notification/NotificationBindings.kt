/*
 * Holds observable view state for a single notification row, driven by whatever Notification is
 * put into notificationField. Every other field is a derived observable that lists
 * notificationField, or readState, as a dependency, so one change of the notification is passed
 * along to them all. Each of them computes its value fresh in get() on every read, so nothing goes
 * stale. readState follows Notification.isUnmapped on the status and picks between the read and
 * unread resource sets. The icon comes from the target that the notification resolves for the user
 * type given to the constructor.
 */
package com.lornelin.feature.home.notification

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.Notification
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

class NotificationBindings(
    private val dateHandler: TimeFormatter,
    private val userType: BaseUser.UserType
) {

    val notificationField: ObservableField<Notification> = ObservableField()

    /**
     * This is false while no notification is set, so an empty row gets the unread background, icon
     * and text style.
     */
    private val readState: ObservableBoolean = object : ObservableBoolean(notificationField) {
        override fun get(): Boolean = notificationField.get()?.let { notification ->
            Notification.isUnmapped(notification.status)
        } ?: false
    }.apply { set(false) }

    /**
     * The values are resource ids, not colors: android.R.color.white when readState is true,
     * otherwise the unread background.
     */
    val unreadColor: ObservableInt = object : ObservableInt(readState) {
        override fun get(): Int = if (readState.get()) android.R.color.white else R.color.unread_background
    }.apply { set(R.color.unread_background) }

    val iconDrawable: ObservableInt = object : ObservableInt(readState) {
        override fun get(): Int = if (readState.get()) R.drawable.bg_notification_icon_read else R.drawable.bg_notification_icon_unread
    }.apply { set(R.drawable.bg_notification_icon_unread) }

    val textStyle: ObservableInt = object : ObservableInt(readState) {
        override fun get(): Int = if (readState.get()) R.style.TextRegular else R.style.TextMedium
    }.apply { set(R.style.TextMedium) }

    /**
     * The value is 0 when no notification is set or the target is UNKNOWN. OFFER and SHIFT share
     * the shift icon.
     */
    val iconResource: ObservableInt = object : ObservableInt(notificationField) {
        override fun get(): Int = notificationField.get()?.let { it.resolveTarget(userType) }?.let { target ->
            when (target) {
                Notification.NotificationTarget.PROFILE -> R.drawable.ic_notification_profile_16dp
                Notification.NotificationTarget.OFFER -> R.drawable.ic_notification_shift_16dp
                Notification.NotificationTarget.SHIFT -> R.drawable.ic_notification_shift_16dp
                Notification.NotificationTarget.TIMESHEET -> R.drawable.ic_notification_timesheet_16dp
                Notification.NotificationTarget.NEWS_FEED -> R.drawable.ic_notification_news_feed_16dp
                Notification.NotificationTarget.UNKNOWN -> 0
            }
        } ?: 0
    }.apply { set(0) }

    /**
     * A null createdAt is passed to the formatter when no notification is set.
     */
    val dateText = object : ObservableField<String?>(notificationField) {
        override fun get(): String? = dateHandler.formatSmartUnixTime(notificationField.get()?.createdAt)
    }.apply { set(null) }

}
