/*
 * Runs the wrapped action once for each Boolean received, whether true or false.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Consumer

// ktlint-disable
private class ActionConsumer(private val action: () -> Unit) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        action()
    }
}
