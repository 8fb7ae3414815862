package com.lornelin.analytics

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Backs both analytics streams with PublishSubjects. Subscribers only receive items published
 * after they subscribe; nothing is replayed.
 */
class AnalyticsEventBus : BaseAnalyticsTracker.EventStreamProvider, BaseAnalyticsTracker.UserPropertyStreamProvider {
    private val eventSubject = PublishSubject.create<AnalyticsEvent>()
    private val userPropertySubject = PublishSubject.create<UserProperties>()

    /**
     * Returns the subject typed as an Observable, so each subscriber gets every event published
     * after it attaches.
     */
    override fun getEventStream(): Observable<AnalyticsEvent> = eventSubject
    override fun getUserPropertyStream(): Observable<UserProperties> = userPropertySubject

    /**
     * Adds a new [AnalyticsEvent] to the stream
     */
    fun publishEvent(event: AnalyticsEvent) = eventSubject.onNext(event)

    /**
     * Convenience method that converts the [eventName] to [AnalyticsEvent] before adding it to the
     * stream
     */
    fun trackEvent(eventName: String) = eventSubject.onNext(AnalyticsEvent(eventName))

    /**
     * Change a user property to be associated with further analytics events
     */
    fun publishUserProperty(userProperty: UserProperties) = userPropertySubject.onNext(userProperty)
}
