/*
 * A BiFunction taking an error and a Boolean, discarding both and returning Unit.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.BiFunction

// ktlint-disable
private object ErrorFlagCombinerAlt : BiFunction<Throwable, Boolean, Unit> {
    override fun apply(t1: Throwable, t2: Boolean) {}
}
