package com.lornelin.component.voice

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.lornelin.component.RxSchedulers
import com.lornelin.component.notification.VoipReceiver
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.data.api.services.VoiceTokenApi
import com.lornelin.feature.home.voice.VoiceCallViewModel.CallState
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.scheduleNetworkToUI
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.Voice
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Holds the one voice call the app can have at a time (placed, answered or ringing) and reports its
 * states on [callStateStream]. The access token comes from the backend's Twilio token endpoint.
 */
class VoiceManager(
    private val context: Context,
    private val voiceTokenApi: VoiceTokenApi,
    private val notificationManager: NotificationManager,
    private val schedulers: RxSchedulers
) {

    private val callStates: Subject<CallState> = PublishSubject.create<CallState>().toSerialized()
    private val disposables = CompositeDisposable()
    private var accessToken: String? = null
    private var activeCall: Call? = null
    private var incomingCall = false

    private val callListener = object : Call.Listener {
        override fun onConnectFailure(call: Call, callException: CallException) {
            if (call === activeCall) {
                activeCall = null
                callStates.onNext(CallState.Failed)
            }
        }

        override fun onConnected(call: Call) {
            if (call === activeCall) callStates.onNext(CallState.Calling)
        }

        override fun onDisconnected(call: Call, callException: CallException?) {
            // A call this side hung up is no longer the active one, so only the far end's hang-up
            // (Disconnected) or a dropped line (Reconnecting) is reported.
            if (call === activeCall) {
                activeCall = null
                callStates.onNext(if (callException == null) CallState.Disconnected else CallState.Reconnecting)
            }
        }
    }

    fun initialize() {
        disposables.add(voiceTokenApi.generateAccessToken()
            .scheduleNetworkToUI(schedulers)
            .subscribe({ accessToken = it.getTokenValue() }, { }))
    }

    fun callStateStream(): Subject<CallState> = callStates

    fun isCallActive(): Boolean = activeCall != null || incomingCall

    fun setIncomingCall(incoming: Boolean) {
        incomingCall = incoming
    }

    fun placeCall(partnerId: String) {
        val token = accessToken
        if (token != null) {
            activeCall = Voice.call(context, token, mapOf("To" to partnerId), callListener)
        } else {
            disposables.add(voiceTokenApi.generateAccessToken()
                .scheduleNetworkToUI(schedulers)
                .subscribe({ response ->
                    accessToken = response.getTokenValue()
                    activeCall = Voice.call(context, response.getTokenValue().orEmpty(), mapOf("To" to partnerId), callListener)
                }, { callStates.onNext(CallState.Failed) }))
        }
    }

    fun answer(invite: CallInvite?) {
        invite ?: return
        incomingCall = false
        activeCall = invite.accept(context, callListener)
    }

    /**
     * Declines a ringing invite; an invite already answered is hung up, its call being the active one.
     */
    fun reject(invite: CallInvite) {
        incomingCall = false
        if (invite.state == CallInvite.State.ACCEPTED) disconnect() else invite.reject(context)
    }

    fun disconnect() {
        val call = activeCall
        activeCall = null
        call?.disconnect()
    }

    /**
     * The caller gave up while the call screen was ringing: the call is missed.
     */
    fun cancelCall(user: BaseUser) {
        incomingCall = false
        notifyMissedCall(user)
    }

    /**
     * Posts a missed-call notification with a call-back action; VoipReceiver clears it under the same id.
     */
    fun notifyMissedCall(user: BaseUser) {
        val callBack = VoipReceiver.createPendingIntent(context, user, "voip.action.call.back")
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_voip_id))
            .setSmallIcon(R.drawable.ic_stat_notify_24dp)
            .setContentTitle(context.getString(R.string.voice_call_missed))
            .setContentText(user.name)
            .setAutoCancel(true)
            .addAction(R.drawable.ic_notification_accept_call_36dp, context.getString(R.string.voice_call_back), callBack)
            .build()
        notificationManager.notify(user.id.hashCode() + 1102, notification)
    }

    fun resetCall() {
        activeCall = null
    }

    fun release() {
        disposables.clear()
        disconnect()
        incomingCall = false
    }
}
