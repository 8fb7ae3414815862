/*
 * A Unit consumer that accepts each item and does nothing with it.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Consumer

// ktlint-disable
private object NoOpUnitConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {}
}
