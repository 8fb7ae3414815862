/*
 * Turns a Kotlin lambda into an RxJava error-resume Function and passes each error straight to it.
 */
package com.lornelin.component.conversation.title

import io.reactivex.Single
import io.reactivex.functions.Function

internal class ErrorFallbackAdapter<T>(private val handler: (Throwable) -> Single<T>) : Function<Throwable, Single<T>> {
    override fun apply(o: Throwable): Single<T> = handler(o)
}
