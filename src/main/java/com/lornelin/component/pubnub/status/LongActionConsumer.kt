/*
 * Runs the wrapped action for every Long received and ignores the value itself.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Consumer

// ktlint-disable
internal class LongActionConsumer(private val action: () -> Unit) : Consumer<Long> {
    override fun accept(t: Long) {
        action()
    }
}
