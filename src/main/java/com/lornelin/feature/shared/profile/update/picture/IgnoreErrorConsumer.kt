/*
 * Stateless RxJava consumer that receives any Throwable and does nothing.
 */
package com.lornelin.feature.shared.profile.update.picture

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}
