/*
 * Wraps a Kotlin function as an RxJava Function, calling it once per item.
 */
package com.lornelin.component.conversation.title

import io.reactivex.functions.Function

private class FunctionMapper<T : Any, R : Any>(private val func: (T) -> R) : Function<T, R> {
    override fun apply(t: T) = func(t)
}
