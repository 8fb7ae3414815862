/*
 * Takes an error and a Boolean, ignores both, and returns Unit.
 */
package com.lornelin.component.conversation.title

import io.reactivex.functions.BiFunction

private object ErrorFlagCombiner : BiFunction<Throwable, Boolean, Unit> {
    override fun apply(t1: Throwable, t2: Boolean) {}
}
