package com.lornelin.feature.home.discover2

import com.google.firebase.messaging.RemoteMessage

/**
 * Indicates if the pushed message carries a text, a channel name and a payload id.
 */
fun isChatPush(remoteMessage: RemoteMessage): Boolean {
    // Only a missing key fails the check. A key with an empty string still counts as present.
    return (remoteMessage.data["text"] != null
            && remoteMessage.data["channel_name"] != null
            && remoteMessage.data["payload_id"] != null)
}
