/*
 * Creates a broadcast PendingIntent that carries the retry action for one conversation's image.
 * When that broadcast arrives, it forwards the same intent to ImageUploadService as job work.
 */
package com.lornelin.component.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.JobIntentService
import com.lornelin.component.ImageUploadService

/**
 * Re-enqueues an image upload when its retry action is broadcast.
 */
class ImageUploadRetryReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "action.retry.upload") {
            // The received intent is passed through unchanged as the work item. Broadcasts with
            // any other action, or with a null intent, are ignored.
            JobIntentService.enqueueWork(context, ImageUploadService::class.java, 10001, intent)
        }
    }

    companion object RetryIntentFactory {

        fun createRetryIntent(context: Context, conversationId: String, image: Uri): PendingIntent {
            // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, a matching earlier
            // PendingIntent is reused with its extras replaced by this call's extras.
            return PendingIntent.getBroadcast(
                context, 900345, ImageUploadService.createActionIntent(conversationId, image, "action.retry.upload"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
