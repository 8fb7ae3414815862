/*
 * Handles an incoming voice-call push: the Twilio Voice SDK parses the message into a CallInvite,
 * the caller is looked up in the user cache, and the invite's state decides what happens next.
 * handleRemoteMessage drives this with the Single built by buildInviteSingle. A pending invite is
 * rejected as missed when another call is active, or else starts the ringtone and posts a
 * full-screen call notification through showVoipNotification. A canceled invite stops the ringing
 * and resets VoiceManager. The notification's buttons send broadcasts to VoipReceiver, which
 * cancels the notification by the shared id 1101.
 */
package com.lornelin.component.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.component.voice.VoiceManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.feature.home.voice.CallAudioController
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.feature.home.voice.VoiceCallViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.twilio.voice.CallInvite
import com.twilio.voice.MessageException
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoipNotificationHandler(private val baseUserRepository: UserCache, private val soundManager: CallAudioController,
                              private val voiceManager: VoiceManager,
                              private val notificationManager: NotificationManager, private val dispatchers: DispatcherProvider,
                              private val scheduler: RxSchedulers) {

    companion object InviteFactory {

        /**
         * Adapts the listener-based Voice.handleMessage to RxJava: each subscription parses the
         * message again and ends the emitter with either the invite or the parse error.
         */
        class InviteEmitter(
            private val context: Context,
            private val remoteMessage: RemoteMessage
        ) : SingleOnSubscribe<CallInvite> {

            class InviteMessageListener(private val emitter: SingleEmitter<CallInvite>) : MessageListener {

                override fun onCallInvite(callInvite: CallInvite) {
                    emitter.onSuccess(callInvite)
                }

                override fun onError(exception: MessageException) {
                    emitter.onError(exception)
                }

            }

            override fun subscribe(emitter: SingleEmitter<CallInvite>) {
                Voice.handleMessage(context, remoteMessage.data, InviteMessageListener(emitter))
            }

        }

        private fun buildInviteSingle(context: Context, remoteMessage: RemoteMessage): Single<CallInvite> {
            return Single.create(InviteEmitter(context, remoteMessage))
        }

    }

    /**
     * Serves as the subscribe error handler, so a parse failure or a failed user lookup ends the
     * flow silently, with no notification and no change to call state.
     */
    class IgnoreErrorConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            // Intentionally left blank
        }

        companion object {
            val instance = IgnoreErrorConsumer()
        }

    }

    private fun showVoipNotification(context: Context, invite: CallInvite, user: BaseUser) {

        // Launched in GlobalScope, so this work is not tied to any lifecycle and continues after
        // handleRemoteMessage returns.
        GlobalScope.launch(dispatchers.mainThread) {

            // The blocking Glide get() runs on the network dispatcher, not the main thread. If the
            // profile image load throws, the placeholder drawable is loaded instead; an exception
            // from that second load is not caught.
            val faceImage = withContext(dispatchers.networkIO) {
                try {
                    GlideRequestFactory.with(context)
                            .asBitmap()
                            .load(user.profileImage)
                            .circleCrop()
                            .error(R.drawable.img_placeholder_profile_72dp)
                            .submit()
                            .get()
                } catch (exception: Exception) {
                    GlideRequestFactory.with(context)
                            .asBitmap()
                            .load(R.drawable.img_placeholder_profile_72dp)
                            .submit()
                            .get()
                }
            }

            val builder =
                NotificationCompat.Builder(context, context.getString(R.string.channel_voip_id))

            // The content intent and both actions are broadcasts to VoipReceiver that share one
            // request code. Their different actions keep them as three separate PendingIntents,
            // and FLAG_UPDATE_CURRENT refreshes the user and invite extras for each new call.
            builder
                    .setDefaults(-1)
                    .setVisibility(1)
                    .setSmallIcon(R.drawable.ic_stat_notify_24dp)
                    .setLargeIcon(faceImage)
                    .setContentTitle(user.name)
                    .setContentText(context.getString(R.string.voice_call_incoming_call))
                    .setFullScreenIntent(VoiceCallActivity.createPendingIntent(context,user,invite),true)
                    .setPriority(2)
                    .setWhen(0)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(VoipReceiver.createPendingIntentWithInvite(context, user, invite, "voip.action.open"))
                    .addAction(NotificationCompat.Action(R.drawable.ic_notification_dismiss_call_36dp,
                        context.getString(R.string.voice_call_dismiss), VoipReceiver.createPendingIntentWithInvite(context, user, invite,
                            "voip.action.dismiss")))
                    .addAction(NotificationCompat.Action(R.drawable.ic_notification_accept_call_36dp,
                        context.getString(R.string.voice_call_answer), VoipReceiver.createPendingIntentWithInvite(context, user, invite,
                            "voip.action.accept")))

            val notification = builder.build()
            // These flags keep the user from swiping the call away, so it goes away through a
            // cancel of id 1101, as VoipReceiver does for each button.
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR

            notificationManager.notify(1101, notification)

        }

    }

    @SuppressLint("CheckResult")
    fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage){

        // Written inside flatMap and read in the subscriber, so the invite travels alongside the
        // looked-up user. If parsing fails, it stays null and the subscriber is never reached.
        var pendingInvite: CallInvite? = null

        // observeOn moves the user lookup off the thread that delivered the SDK callback.
        val inviteSingle = buildInviteSingle(context, remoteMessage)
            .observeOn(scheduler.networkIO)
            .flatMap(object : Function<CallInvite, SingleSource<out BaseUser>> {
                override fun apply(callInvite: CallInvite): SingleSource<out BaseUser> {
                    // For a sender such as client:ab_cd, the lookup id is ab-cd. A sender without
                    // ':' makes index 1 throw, which ends the flow through IgnoreErrorConsumer.
                    pendingInvite = callInvite
                    // The caller's user id follows the first ':' of the sender, with '-' written as '_'
                    return baseUserRepository.findUserById(callInvite.from
                        .split(Regex(":"))[1]
                        .replace("_", "-"))
                }

            })


        inviteSingle
            .scheduleNetworkToUISingle(scheduler)
            .subscribe(Consumer<BaseUser> { user ->
                if (pendingInvite?.state == CallInvite.State.PENDING) {
                    // A second invite during an active call is rejected at once and reported as a
                    // missed call from this user, without ringing.
                    if (voiceManager.isCallActive()) {
                        pendingInvite?.reject(context)
                        voiceManager.notifyMissedCall(user)
                    } else {
                        // The incoming flag set here is cleared again on the canceled path below.
                        voiceManager.setIncomingCall(true)
                        pendingInvite?.let {
                            soundManager.startRingtone()
                            showVoipNotification(context, it, user)
                        }
                    }
                } else if (pendingInvite?.state == CallInvite.State.CANCELED) {
                    soundManager.stopRingtone()
                    soundManager.releaseAudioFocus()
                    // If the call state stream has an observer, the Canceled state goes to it;
                    // otherwise a missed-call notice is raised instead.
                    if (voiceManager.callStateStream().hasObservers()) {
                        voiceManager.callStateStream().onNext(VoiceCallViewModel.CallState.Canceled(user))
                    } else {
                        voiceManager.notifyMissedCall(user)
                    }
                    // Resetting the call and clearing the incoming flag undo what the pending path
                    // set.
                    voiceManager.resetCall()
                    voiceManager.setIncomingCall(false)
                }
            }, IgnoreErrorConsumer.instance)

    }

}
