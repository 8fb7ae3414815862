/*
 * An error consumer that takes every Throwable it gets and does nothing.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Consumer

// ktlint-disable
private object ChatErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
