/*
 * Holds the state of a support contact form that starts pre-filled with a name and email, and
 * turns a send request into an event for the view to act on. The form fields are LiveData that the
 * view reads and writes. send checks all of them and emits either SendEmail with the assembled
 * details or InvalidForm. When an opening topic is given, analytics records the form being asked
 * for at construction and being submitted on each valid send.
 */
package com.lornelin.feature.shared.support

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.data.repository.SupportRepository
import com.lornelin.util.isValidEmail
import com.lornelin.util.extensions.initialize

class SupportEmailViewModel(
    initialFirstName: String,
    initialLastName: String,
    initialEmail: String,
    private val trustName: String,
    private val userId: String,
    private val openedFrom: SupportTopic?,
    supportRepository: SupportRepository,
    schedulers: RxSchedulers,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {

    val loading = ObservableBoolean()
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val message = MutableLiveData<String>()

    /**
     * Only send sets this. The view observes events and carries out the action, such as composing
     * the email.
     */
    private val _events = SingleEventLiveData<SupportEvent>()
    val events: LiveData<SupportEvent> get() = _events

    init {
        firstName.initialize(initialFirstName)
        lastName.initialize(initialLastName)
        email.initialize(initialEmail)

        openedFrom?.let { analyticsManager.trackSupportFormAsked(it) }
    }

    sealed class SupportEvent {
        object InvalidForm : SupportEvent()
        object Sent : SupportEvent()
        object Failed : SupportEvent()
        data class SendEmail(
            val name: String,
            val userId: String,
            private val email: String,
            val trustName: String,
            val msg: String
        ) : SupportEvent()
    }

    /**
     * Valid only when both names and the message are non-blank and the email passes isValidEmail.
     * A null field counts as blank.
     */
    private val isFormValid: Boolean get() = !firstName.value.isNullOrBlank()
            && !lastName.value.isNullOrBlank()
            && isValidEmail(email.value)
            && !message.value.isNullOrBlank()

    fun send() {
        if (isFormValid) {
            _events.value = (
                SupportEvent.SendEmail(
                    name = "${firstName.value ?: ""} ${lastName.value ?: ""}",
                    userId = userId,
                    email = email.value ?: "",
                    trustName = trustName,
                    msg = message.value ?: ""
                )
            )
            openedFrom?.let { analyticsManager.trackSupportFormSubmitted(it) }
        } else _events.value = SupportEvent.InvalidForm
    }
}
