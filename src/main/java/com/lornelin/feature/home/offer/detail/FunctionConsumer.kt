package com.lornelin.feature.home.offer.detail

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
private class FunctionConsumer<T>(private val function: (T) -> Any) : Consumer<T> {

    override fun accept(input: T) {
        // The function's result is discarded, so lambdas with any return type fit.
        function(input)
    }
}
