/*
 * An RxJava error consumer that accepts any Throwable and does nothing.
 */
package com.lornelin.component.conversation.title

import io.reactivex.functions.Consumer

private object NoOpErrorConsumer2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
