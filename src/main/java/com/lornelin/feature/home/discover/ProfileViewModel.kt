/*
 * Drives a profile screen's verification state and its bank admin reload. The constructor builds
 * the description text and emits one initial event from the user's verification flags.
 * loadBankAdmin and resendVerificationEmail run requests, add their subscriptions to the inherited
 * disposables, and report each success or failure through events, layoutState or
 * verificationInProgress.
 */
package com.lornelin.feature.home.discover

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.contractor.discovery.BankAdminSession
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class ProfileViewModel(
    user: User,
    description: String,
    private val profileUpdateService: UserUpdateService,
    private val bankAdminRepository: BankAdminSession,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    val verificationInProgress = ObservableBoolean(false)
    val description = ObservableField<Spannable>()
    val events = SingleEventLiveData<ProfileEvent>()
    val layoutState = SingleEventLiveData<StateLayout.State>()

    init {
        val verificationMessage = String.format(description, user.email)
        val value = SpannableString(verificationMessage).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                verificationMessage.length - user.email.length,
                verificationMessage.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        this.description.set(value)

        // verified takes precedence; a user who is neither verified nor email-verified gets
        // NotVerified, and only an email-verified but unverified user is pending.
        when {
            user.verified -> events.value = ProfileEvent.Verified
            !user.emailVerified -> events.value = ProfileEvent.NotVerified
            else -> events.value = ProfileEvent.PendingVerification
        }
    }

    fun refresh() {
        events.value = ProfileEvent.Refresh
    }

    fun loadBankAdmin() {
        layoutState.value = StateLayout.State.LOADING
        disposables.add(bankAdminRepository.refreshBankAdmin()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                // A bank admin who is not verified shows EMPTY even though the request succeeded,
                // and UserUpdated is still emitted.
                layoutState.value = when {
                    it.verified -> StateLayout.State.NORMAL
                    else -> StateLayout.State.EMPTY
                }
                events.value = ProfileEvent.UserUpdated(it)
            }, {
                layoutState.value = StateLayout.State.EMPTY
                // Failures also end in EMPTY, with the throwable converted to a
                // ServerErrorException for the screen.
                events.value = ProfileEvent.Error(it.toServerErrorException())
            }))
    }

    fun resendVerificationEmail() {
        // Ignores repeated calls while a resend is running, so this view model never has more than
        // one resend outstanding.
        if (!verificationInProgress.get()) {
            verificationInProgress.set(true)
            disposables.add(profileUpdateService.resendEmailVerification()
                .scheduleNetworkToUICompletable(schedulers)
                .subscribe({
                    // The flag is cleared on both success and failure, which allows the next
                    // resend.
                    verificationInProgress.set(false)
                    events.value = ProfileEvent.SnackbarMessage(R.string.profile_verification_email_sent)
                }, {
                    verificationInProgress.set(false)
                    events.value = ProfileEvent.Error(it.toServerErrorException())
                }))
        }
    }

    /**
     * One-shot events for the screen; Error and SnackbarMessage carry what to display, and
     * UserUpdated carries the refreshed bank admin.
     */
    sealed class ProfileEvent {
        object NotVerified : ProfileEvent()
        object Verified : ProfileEvent()
        object Refresh : ProfileEvent()
        object PendingVerification : ProfileEvent()
        data class Error(val serverErrorException: ServerErrorException) : ProfileEvent()
        data class SnackbarMessage(@StringRes val message: Int) : ProfileEvent()
        data class UserUpdated(val bankAdmin: SearchUser) : ProfileEvent()
    }

}
