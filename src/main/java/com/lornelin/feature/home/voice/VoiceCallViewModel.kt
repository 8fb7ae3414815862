/*
 * Runs one voice call screen: a private CallState field is the single source from which the
 * data-bound flags and the status text are derived. States arriving from VoiceManager's stream are
 * rewritten (Canceled while Contacting becomes Ended), stored in callState, and then trigger
 * audio, release and navigation side effects. placeCall chooses between dialing the partner,
 * answering the invite or ringing, while endCall and cancelCall tear the call down. Mute and
 * speaker toggles are pushed to AudioManager and CallAudioController through property callbacks,
 * and network availability is collected from a flow.
 */
package com.lornelin.feature.home.voice

import android.media.AudioManager
import android.os.Handler
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.lornelin.component.RxSchedulers
import com.lornelin.component.voice.VoiceManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.viewstate.StateHolder
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.getUserTypeName
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.resources.StringProvider
import com.twilio.voice.CallInvite
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A null invite means an outgoing call to partner; with an invite, callAccepted decides whether
 * placeCall answers at once or rings first.
 */
class VoiceCallViewModel(
    private val partner: BaseUser,
    private var invite: CallInvite?,
    private val callAccepted: Boolean,
    private val partnerCheckedWithSupport: Boolean,
    val soundManager: CallAudioController,
    private val audioManager: AudioManager,
    private val stringProvider: StringProvider,
    private val dateHandler: TimeFormatter,
    private val voiceManager: VoiceManager,
    private val userRepository: CurrentUserRouter,
    private val connectivityProvider: StateHolder,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    /**
     * Read only when the Ended status text is built; while null, the plain ended string is shown.
     */
    var elapsedTime: Long? = null
    /**
     * Counts Reconnecting states: counts 1 to 3 redial, and the fourth forces Ended.
     */
    private var retryCount: Int = 0

    /**
     * Computed once at construction, so it stays false after invite is cleared on Disconnected.
     */
    val noInvite = invite == null

    private val callState = ObservableField<CallState>(CallState.Idle)

    val callStatus = ObservableField<String>()

    val partnerName = ObservableField(partner.name)

    val partnerPhoto = ObservableField(partner.profileImage)

    val partnerDetail = ObservableField<String>(
        partner.roleType.getUserTypeName(stringProvider)
    )

    val microphoneMuted = ObservableBoolean()

    val microphoneIcon = ObservableInt(R.drawable.selector_microphone_state)

    val speakerOn = ObservableBoolean()

    val speakerIcon = ObservableInt(R.drawable.selector_volume_state)

    val networkUnavailable = ObservableBoolean()

    /**
     * The callState dependency makes this notify whenever callState changes; get is overridden, so
     * the value stored by set(false) is never read.
     */
    val isConnecting = object : ObservableBoolean(callState) {
        override fun get(): Boolean {
            return callState.get() == CallState.Contacting
        }
    }.apply {
        set(false)
    }

    val isEnded = object : ObservableBoolean(callState) {
        override fun get(): Boolean {
            return callState.get() == CallState.Disconnected
        }
    }.apply {
        set(false)
    }

    /**
     * True in every state except Ended and Idle, including Failed and Disconnected.
     */
    val endCallEnabled = object : ObservableBoolean(callState) {
        override fun get(): Boolean {
            return callState.get().let { it != CallState.Ended && it != CallState.Idle }
        }
    }.apply {
        set(false)
    }

    val retryVisible = object : ObservableBoolean(callState) {
        override fun get(): Boolean {
            return callState.get().let { it == CallState.Disconnected }
        }
    }.apply {
        set(false)
    }

    val navigationEvents = SingleEventLiveData<NavigationEvent>()

    init {
        // The status text follows the state; while reconnecting the previous text is kept
        val statusText = object : ObservableField<String>(callState) {
            override fun get(): String? {
                return when (callState.get()) {
                    CallState.Calling -> stringProvider.getString(R.string.voice_call_calling)
                    CallState.Contacting -> stringProvider.getString(R.string.voice_call_contacting)
                    CallState.Ended -> {
                        elapsedTime?.let {
                            stringProvider.getString(R.string.voice_call_ended_elapsed_time,
                                dateHandler.formatElapsedTime(it))
                        } ?: stringProvider.getString(R.string.voice_call_ended)
                    }
                    CallState.Reconnecting -> callStatus.get() ?: ""
                    else -> ""
                }
            }
        }.apply {
            set(null)
        }
        // Seeds the text for the initial Idle state, which maps to an empty string; the callback
        // below only fires on later changes.
        callStatus.set(statusText.get())
        callState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Reads statusText before overwriting callStatus, which is how Reconnecting keeps
                // the previous text.
                callStatus.set(statusText.get())
            }
        })
        microphoneMuted.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val micMuted = sender as ObservableBoolean
                // Only writes when the value differs, so an unchanged mute state is not set again.
                if (audioManager.isMicrophoneMute != micMuted.get()) {
                    audioManager.isMicrophoneMute = micMuted.get()
                }
            }
        })
        // The stream can contain states that must not reach the UI as-is, so they are rewritten
        // and filtered before callState is set.
        disposables += voiceManager.callStateStream()
            .scheduleNetworkToUIObservable(schedulers)
            .flatMap { state ->
                if (state is CallState.Canceled && callState.get() == CallState.Contacting) {
                    // An invite canceled while still ringing is cancelled for that user here;
                    // fromCallable then turns it into Ended, and any Canceled not rewritten is
                    // dropped by the filter.
                    voiceManager.cancelCall(state.user)
                }
                io.reactivex.Observable.fromCallable {
                    if (state is CallState.Canceled && callState.get() == CallState.Contacting) {
                        CallState.Ended
                    } else {
                        state
                    }
                }
            }
            .filter { state -> state !is CallState.Canceled }
            .subscribe { newState ->
                callState.set(newState)
                // Runs on every new state, so a disconnect sound left over from an earlier Ended
                // or Failed stops as soon as anything else arrives.
                soundManager.stopDisconnectSound()
                when {
                    newState == CallState.Disconnected -> {
                        soundManager.startCallAudio()
                        navigationEvents.value = NavigationEvent.ShowCallEnded
                        // Clearing the invite makes a later placeCall dial the partner and a later
                        // endCall disconnect instead of rejecting.
                        invite = null
                    }
                    newState == CallState.Ended -> {
                        voiceManager.release()
                        soundManager.releaseAudioFocus()
                        soundManager.playDisconnectSound()
                        // Finish is delivered one second after Ended, leaving the ended text on
                        // screen meanwhile.
                        Handler().postDelayed({ navigationEvents.value = NavigationEvent.Finish }, 1000)
                    }
                    newState == CallState.Reconnecting -> {
                        // Example: the first Reconnecting gives retryCount 1 and calls placeCall;
                        // the fourth gives 4 and pushes Ended.
                        retryCount++
                        if (retryCount <= 3) {
                            placeCall()
                        } else {
                            // Ended is fed back into the same stream, so it goes through the Ended
                            // branch above.
                            voiceManager.callStateStream().onNext(CallState.Ended)
                        }
                    }
                    newState == CallState.Failed -> {
                        voiceManager.release()
                        soundManager.releaseAudioFocus()
                        soundManager.playDisconnectSound()
                        navigationEvents.value = NavigationEvent.ShowNetworkError
                    }
                    else -> {
                    }
                }
            }
        // Audio starts on the earpiece, matching speakerOn's initial false.
        soundManager.useEarpiece()

        // true routes audio to the speaker and false to the earpiece. The initial value false
        // matches the useEarpiece call above.
        this.speakerOn.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val speakerOn = sender as ObservableBoolean
                if (!speakerOn.get()) {
                    soundManager.useEarpiece()
                } else {
                    soundManager.useSpeaker()
                }
            }
        })
        subscribeToNetworkStream()
    }

    private fun subscribeToNetworkStream() {
        // networkUnavailable is true whenever the state reports it is not idle.
        viewModelScope.launch {
            connectivityProvider.stateFlow
                .map { it.isIdle() }
                .collect { networkUnavailable.set(!it) }
        }
    }

    fun answerInvite() {
        voiceManager.answer(invite)
    }

    /**
     * With no invite this dials out; with an invite it either answers at once or rings and shows
     * Contacting.
     */
    fun placeCall() {
        if (invite == null) {
            if (partnerCheckedWithSupport) {
                callState.set(CallState.Calling)
                voiceManager.placeCall(partner.id)
            } else {
                // Without a prior support check, the current user is loaded first, and the call is
                // refused when the partner is that user's trustSupportUser. Errors other than
                // NETWORK_FAILURE are ignored, so nothing is shown.
                disposables += userRepository.getUserObservable()
                    .scheduleNetworkToUIObservable(schedulers)
                    .subscribe({ user ->
                        if (user.trustSupportUser != partner.id) {
                            callState.set(CallState.Calling)
                            voiceManager.placeCall(partner.id)
                        } else {
                            navigationEvents.value = NavigationEvent.ShowSameUser
                        }
                    }, {
                        if (it.toServerErrorException().internalCode == ServerErrorCode.NETWORK_FAILURE) {
                            navigationEvents.value = NavigationEvent.ShowNetworkError
                        }
                    })
            }
        } else if (callAccepted) {
            answerInvite()
        } else {
            soundManager.startRingtone()
            callState.set(CallState.Contacting)
        }
    }

    /**
     * Rejects a pending invite, otherwise disconnects, then sets Ended directly; this path
     * schedules Finish itself after one second.
     */
    fun endCall() {
        soundManager.stopDisconnectSound()
        soundManager.releaseAudioFocus()
        invite?.let {
            voiceManager.reject(it)
        } ?: run {
            voiceManager.disconnect()
        }
        callState.set(CallState.Ended)
        Handler().postDelayed({ navigationEvents.value = NavigationEvent.Finish }, 1000)
    }

    /**
     * Unlike endCall, this leaves callState untouched and sends no navigation event.
     */
    fun cancelCall() {
        soundManager.stopDisconnectSound()
        soundManager.releaseAudioFocus()
        if (voiceManager.isCallActive()) {
            voiceManager.disconnect()
        }
        invite?.let {
            voiceManager.reject(it)
        }
    }

    /**
     * Canceled carries the user whose call is cancelled; the other states are singletons compared
     * by identity.
     */
    sealed class CallState {
        object Idle : CallState()
        object Calling : CallState()
        object Contacting : CallState()
        data class Canceled(val user: BaseUser) : CallState()
        object Disconnected : CallState()
        object Reconnecting : CallState()
        object Ended : CallState()
        object Failed : CallState()
    }

    /**
     * Sent through SingleEventLiveData for the screen to act on.
     */
    sealed class NavigationEvent {
        object Finish : NavigationEvent()
        object ShowSameUser : NavigationEvent()
        object ShowNetworkError : NavigationEvent()
        object ShowCallEnded : NavigationEvent()
    }
}
