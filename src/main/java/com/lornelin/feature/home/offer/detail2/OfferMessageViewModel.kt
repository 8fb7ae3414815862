/*
 * Turns one chat message into observable fields for data binding: subject, formatted date and a
 * styled message text are set at construction. loadData then fetches the sender and current user
 * together and fills the avatar, the name and the user used for opening a profile. Timesheet
 * messages get a summary of logged and balance durations, or decline reason text. Other messages
 * get cancel reason text or the plain message. Styling is a TextMedium span running from index 0
 * to a computed end.
 */
package com.lornelin.feature.home.offer.detail2

import android.text.SpannableString
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.util.extensions2.hasText
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.ChatMessage
import com.lornelin.core.data.model.business.timesheet.TimesheetMessage
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class OfferMessageViewModel(private val message: ChatMessage?, private val stringProvider: StringProvider,
                            private val dateHandler: TimeFormatter, private val spanProvider: SpanFactory) {
    /**
     * Set only when the sender differs from the current user.
     */
    var user: BaseUser? = null
    val avatarUrl = ObservableField<String>()
    val userName = ObservableField<String>()
    /**
     * Null when the message is null.
     */
    val subject = ObservableField<String?>(message?.systemMessage)
    val date = ObservableField<String>()
    val userChanged = ObservableBoolean()
    val messageText = ObservableField<SpannableString>()

    private val disposables = CompositeDisposable()

    init {
        if (message != null) {
            // With a null message, date and messageText stay unset.
            date.set(dateHandler.formatSmartUnixTime(message.createdAt))
            messageText.set(if (message is TimesheetMessage) buildTimesheetText(message) else buildMessageText(message))
        }
    }

    private fun buildMessageText(message: ChatMessage): SpannableString {
        // A cancel name with text switches to reason formatting.
        if (message.cancelOption?.name.hasText()) {
            val cancel = message.cancelOption?.name ?: ""
            val messageText = message.message
            var reason: String
            // spanEnd counts characters at the end of the formatted text to leave unstyled. With
            // cancel "Sick" and message "flu", spanEnd is 4 + 3 + 1 = 8, so in a 20-character text
            // the span covers 0 to 12.
            var spanEnd = cancel.length
            if (!messageText.isNullOrEmpty()) {
                reason = stringProvider.getString(R.string.shift_detail_reason_message, cancel, messageText)
                spanEnd += messageText!!.length + 1
            } else {
                reason = stringProvider.getString(R.string.shift_detail_reason, cancel)
            }
            val text = SpannableString(reason)
            text.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextMedium), 0, text.length - spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
        val messageText = message.message
        // Without a cancel name, an empty or null message shows the nothing string.
        return if (messageText.isNullOrEmpty()) {
            SpannableString(stringProvider.getString(R.string.nothing))
        } else {
            SpannableString(messageText)
        }
    }

    private fun buildTimesheetText(message: ChatMessage): SpannableString {
        val timesheet = message as TimesheetMessage
        // The summary is built when there is no decline reason name, or the name is empty.
        // Only a non-empty name falls through to the decline text.
        if (timesheet.declineReason?.name.isNullOrEmpty()) {
            // When both durations are zero, only the message is shown, or an empty string.
            if (timesheet.logged == 0 && timesheet.balance == 0) {
                val messageText = message.message
                return if (!messageText.isNullOrEmpty()) SpannableString(messageText) else SpannableString("")
            }
            // Each span ends before its duration value. With a 9-character total line whose
            // duration is 2 characters, the first span covers 0 to 7.
            val logged = dateHandler.formatUnixDuration(timesheet.logged.toLong())
            val totalText = stringProvider.getString(R.string.shift_detail_timesheet_message_total, logged)
            val balance = dateHandler.formatUnixDuration(timesheet.balance.toLong())
            val balanceText = stringProvider.getString(R.string.shift_detail_timesheet_message_balance, balance)
            val summary = totalText + "\n" + balanceText
            val messageText = message.message
            val text = SpannableString(if (!messageText.isNullOrEmpty()) summary + "\n" + messageText else summary)
            // Style the labels of the total and balance lines
            text.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextMedium), 0, totalText.length - logged.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The span starts after the "\n" that follows the total line, so it covers the
            // balance label but not the balance value.
            text.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextMedium), totalText.length + 1, totalText.length + 1 + balanceText.length - balance.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
        var text: String
        // With message "late" and a 6-character reason name, spanEnd is 6 + 4 = 10. Unlike
        // buildMessageText, no extra 1 is added.
        var spanEnd = timesheet.declineReason?.name?.length ?: 0
        if (!message.message.isNullOrEmpty()) {
            text = stringProvider.getString(R.string.shift_detail_reason_message, timesheet.declineReason?.name ?: "", message.message)
            spanEnd += message.message!!.length
        } else {
            text = stringProvider.getString(R.string.shift_detail_reason, timesheet.declineReason?.name ?: "")
        }
        val builder = SpannableString(text)
        builder.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextMedium), 0, builder.length - spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    fun loadData(baseUserRepository: UserCache, userRepository: CurrentUserRouter, schedulers: RxSchedulers) {
        // zip emits only after both the sender lookup and the current user emit. A null message
        // looks up the id "".
        disposables += Observable.zip(baseUserRepository.loadUsersById(listOf(message?.senderId ?: "")),
                        userRepository.getUserObservable(), UsersWithCurrentUserCombiner()).scheduleNetworkToUIObservable(
                schedulers)
                .subscribe({ (first, second) ->
                    if (!first.isEmpty()) {
                        avatarUrl.set(first[0].profileImage)
                        userName.set(first[0].name)
                        // The avatar and name are shown for any found sender, but userChanged and
                        // user are set only for someone other than the current user.
                        if (first[0].id != second.id) {
                            userChanged.set(true)
                            user = first[0]
                        }
                    } else {
                        // Unknown sender: show the system message icon
                        avatarUrl.set("https://static.example/email-assets/ic_system_message.png")
                    }
                }, IgnoreErrorConsumer())
    }

    /**
     * Keeps both results together so the subscriber can destructure them as a Pair.
     */
    private class UsersWithCurrentUserCombiner : BiFunction<List<BaseUser>, User, Pair<List<BaseUser>, User>> {
        override fun apply(baseUsers: List<BaseUser>, user: User) = Pair(baseUsers, user)
    }

    /**
     * Errors are dropped, so on failure the avatar, name and user stay as they were.
     */
    private class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }
}
