/*
 * Receives the broadcasts behind the incoming-call notification's content tap and buttons, plus a
 * call-back action. It turns each into a ringtone stop, an invite rejection or a start of
 * VoiceCallActivity. The companion builds the matching PendingIntents, packing the partner user
 * and, when given, the call invite as extras that onReceive reads back under the same keys; the
 * action string selects the branch. Each call-notification branch cancels notification 1101, the
 * id VoipNotificationHandler posts it under.
 */
package com.lornelin.component.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import com.lornelin.component.voice.VoiceManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.home.voice.CallAudioController
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.rightnurse.R
import com.twilio.voice.CallInvite

class VoipReceiver(private val notificationManager: NotificationManager,
                        private val soundManager: CallAudioController,
                        private val voiceManager: VoiceManager) : BroadcastReceiver() {

    companion object ActionIntentFactory {

        /**
         * The invite extra is omitted when null, so onReceive then reads a null invite.
         */
        private fun buildIntent(user: BaseUser, voipAction: String, invite: CallInvite? = null): Intent {
            val intent = Intent()
            intent.putExtra("voipPartnerId", user)
            invite?.let {
                intent.putExtra("voipCallInviteKey", invite)
            }
            intent.action = voipAction

            return intent
        }

        fun createPendingIntentWithInvite(context: Context, partner: BaseUser,
                                          callInvite: CallInvite, voipAction: String): PendingIntent {
            return PendingIntent.getBroadcast(context, 8152,
                    buildIntent(partner, voipAction, callInvite),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Without an invite, only the call-back branch of onReceive does its full work: open and
         * accept pass a null invite on, and dismiss has nothing to reject.
         */
        fun createPendingIntent(context: Context, partner: BaseUser, voipAction: String): PendingIntent {
            return PendingIntent.getBroadcast(context, 8152,
                    buildIntent(partner, voipAction),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context, and the
     * parent stack gives the call screen a back stack.
     */
    private fun startActivityFromIntent(context: Context, intent: Intent) {
        with(TaskStackBuilder.create(context)) {
            addNextIntentWithParentStack(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            startActivities()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        val partner = intent.getParcelableExtra<BaseUser>("voipPartnerId")

        // A broadcast without the partner extra does nothing at all.
        partner?.let {
            val invite: CallInvite? = intent.getParcelableExtra("voipCallInviteKey")

            when (intent.action) {

                "voip.action.open" -> {
                    // Unlike dismiss and accept, this branch does not stop the ringtone. Its only
                    // difference from accept is the last createIntent argument: false here, true
                    // there.
                    startActivityFromIntent(context, VoiceCallActivity.createIntent(context, partner, invite, false))
                    notificationManager.cancel(1101)
                }

                "voip.action.dismiss" -> {
                    soundManager.stopRingtone()
                    invite?.reject(context)
                    notificationManager.cancel(1101)
                }

                "voip.action.accept" -> {
                    soundManager.stopRingtone()
                    startActivityFromIntent(context, VoiceCallActivity.createIntent(context, partner, invite, true))
                    notificationManager.cancel(1101)
                }

                "voip.action.call.back" -> {
                    // A call-back while a call is active only shows a toast and leaves the
                    // notification in place.
                    if (voiceManager.isCallActive()) {
                        Toast.makeText(context, R.string.already_in_conversation, Toast.LENGTH_SHORT).show()
                    } else {
                        startActivityFromIntent(context,
                                VoiceCallActivity.createIntent(context, partner, makeCall = true))
                        // Cancels the per-partner notification whose id is the hash of the partner
                        // id plus 1102, so the same formula must be used wherever that
                        // notification is posted.
                        notificationManager.cancel(partner.id.hashCode() + 1102)
                    }
                }

            }
        }

    }

}
