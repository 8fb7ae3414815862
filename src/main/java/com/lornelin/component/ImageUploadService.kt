/*
 * Uploads a chat channel's image in the background while a notification shows progress, then
 * clears the notification on success or replaces it with a failure or retry message. Work arrives
 * as an intent from createIntent or createActionIntent, carrying the conversation id, the image
 * Uri as a string and a wait flag. onHandleWork may first spin until the chat manager is online.
 * uploadImageWithNotification then blocks on the image encoding and on the channel update in turn,
 * so the whole upload runs on the service's worker thread. Dependencies are injected in onCreate,
 * before any work is handled.
 */
package com.lornelin.component

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.notification.ImageUploadRetryReceiver
import com.lornelin.core.networking.feature.home.chat.UpdateChannelRequestBody
import com.lornelin.feature.shared.input.ProfileImageEncoder
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intent
import dagger.android.AndroidInjection
import javax.inject.Inject

class ImageUploadService : JobIntentService() {

    @Inject
    lateinit var notificationManager: NotificationManager
    @Inject
    lateinit var chatManager: ChatManager
    @Inject
    lateinit var pnChannelRepository: ChannelRepository

    private fun uploadImageWithNotification(conversationId: String?, image: Uri?) {
        // A fixed id, so the progress, failure and retry states replace one another in a single
        // notification.
        val notificationId = 12345

        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.channel_default_id))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_24dp)
        notificationBuilder.setContentTitle(getString(R.string.chat_group_image_upload_title))
        // Indeterminate bar: while indeterminate is true, the max of 100 has no effect.
        notificationBuilder.setProgress(0, 100, true)
        notificationBuilder.setWhen(0L)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setCategory("progress")

        notificationManager.notify(notificationId, notificationBuilder.build())

        val failed = if (conversationId != null && image != null) {
            // Blocks until the encoder finishes.
            val encodedImage = ProfileImageEncoder.create(contentResolver, image, 30).blockingGet()
            val request = UpdateChannelRequestBody(image = encodedImage)
            // An image that could not be read or a failed update marks the upload as failed.
            encodedImage.isEmpty() || try {
                // blockingGet rethrows errors as a RuntimeException, which the catch turns into a
                // failure.
                pnChannelRepository.updateChannel(conversationId, request).blockingGet()
                false
            } catch (e: RuntimeException) {
                true
            }
        } else {
            true
        }

        if (!failed) {
            notificationManager.cancel(notificationId)
        } else {
            // A retry is offered only when both inputs exist, so the retry intent can carry them
            // again.
            if (conversationId != null && image != null) {
                notificationBuilder.setContentText(getString(R.string.chat_group_image_upload_try_again))
                notificationBuilder.setContentIntent(ImageUploadRetryReceiver.createRetryIntent(this, conversationId, image))
            } else {
                notificationBuilder.setContentText(getString(R.string.chat_group_image_upload_failed))
            }
            // A max of 0 with indeterminate false removes the progress bar from the failure
            // notification.
            notificationBuilder.setProgress(0, 0, false)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override fun onCreate() {
        // The fields must be set before super.onCreate, which lets work start that reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        val shouldWaitForSync = intent.getBooleanExtra("shouldWaitForSync", false)
        if (shouldWaitForSync) {
            // Busy-wait until the chat manager reports it is ready
            while (true) {
                if (chatManager.isOnline()) {
                    uploadImageWithNotification(
                            intent.getStringExtra("conversationId"),
                            Uri.parse(intent.getStringExtra("encodedImage")))
                    return
                }
            }
        } else {
            uploadImageWithNotification(
                    intent.getStringExtra("conversationId"),
                    Uri.parse(intent.getStringExtra("encodedImage")))
        }
    }

    companion object IntentFactory {

        /**
         * The extra keys must match the ones onHandleWork reads.
         */
        fun createIntent(context: Context, conversationId: String, image: Uri, shouldWaitForSync: Boolean): Intent =
                context.intent(ImageUploadService::class)
                        .putExtra("conversationId", conversationId)
                        .putExtra("encodedImage", image.toString())
                        .putExtra("shouldWaitForSync", shouldWaitForSync)

        /**
         * No target component is set, so the caller's action decides who receives it; the wait
         * flag is always false.
         */
        fun createActionIntent(conversationId: String, image: Uri, action: String) =
                Intent().apply {
                    putExtra("conversationId", conversationId)
                    putExtra("encodedImage", image.toString())
                    putExtra("shouldWaitForSync", false)
                    setAction(action)
                }

    }

}
