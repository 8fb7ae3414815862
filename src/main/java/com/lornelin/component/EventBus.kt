/*
 * Relays any posted object to every current subscriber of events; a subscriber sees only objects
 * posted after it subscribes.
 */
package com.lornelin.component

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

class EventBus {
    /**
     * Serialized so that post may be called from several threads at once.
     */
    private val eventSubject: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()

    fun post(anyObject: Any) {
        eventSubject.onNext(anyObject)
    }

    val events: Flowable<Any>
        get() = eventSubject
}
