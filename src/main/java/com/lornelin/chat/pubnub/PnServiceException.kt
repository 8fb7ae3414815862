/*
 * Signals that the chat service stopped or failed, using singleton error objects.
 */
package com.lornelin.chat.pubnub

import androidx.annotation.Keep

@Keep
sealed class PnServiceException : Throwable() {
    object Stopped : PnServiceException()
    object Failed : PnServiceException()
}
