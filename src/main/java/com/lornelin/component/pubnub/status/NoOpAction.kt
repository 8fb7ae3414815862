/*
 * An RxJava Action whose run does nothing when it is invoked.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Action

// ktlint-disable
private object NoOpAction : Action {
    override fun run() {}
}
