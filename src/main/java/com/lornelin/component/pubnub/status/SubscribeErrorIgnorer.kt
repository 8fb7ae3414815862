/*
 * An error consumer that accepts every Throwable and does nothing with it.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Consumer

// ktlint-disable
internal object SubscribeErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
