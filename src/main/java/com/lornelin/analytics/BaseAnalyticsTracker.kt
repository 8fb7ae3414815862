/*
 * Feeds two app-wide streams, analytics events and user property snapshots, into a
 * platform-specific backend. A subclass supplies the enable flags, the conversions from the shared
 * types to its own event type E and property type UP, and the logging calls. subscribeAll wires
 * each enabled stream as convert-then-log, and dispose tears every subscription down.
 */
package com.lornelin.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class BaseAnalyticsTracker<E, UP>(
  private val eventStreamProvider: EventStreamProvider,
  private val userPropertyStreamProvider: UserPropertyStreamProvider
) {

  interface EventStreamProvider {
    fun getEventStream(): Observable<AnalyticsEvent>
  }

  interface UserPropertyStreamProvider {
    fun getUserPropertyStream(): Observable<UserProperties>
  }

  /**
   * Holds both subscriptions; once it is disposed, RxJava disposes anything added later at once,
   * so calling subscribeAll after dispose logs nothing.
   */
  private val disposables = CompositeDisposable()

  abstract fun isEventTrackingEnabled(): Boolean

  abstract fun isUserPropertyTrackingEnabled(): Boolean

  abstract fun logEvent(event: E)

  abstract fun logUserProperty(userProperty: UP)

  abstract fun toEvent(event: AnalyticsEvent): E

  abstract fun toUserProperty(userProperty: UserProperties): UP

  /**
   * An error, including one thrown by toEvent inside map, is recorded here and ends the event
   * stream for good; later events are not logged.
   */
  private object EventErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      FirebaseCrashlytics.getInstance().recordException(t)
    }
  }

  private object UserPropertyErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      FirebaseCrashlytics.getInstance().recordException(t)
    }
  }

  private fun subscribeEvents() {
    // The flag is read only once, at subscribe time; changing it later has no effect on a
    // subscription that already exists.
    if (isEventTrackingEnabled()) {
      disposables.add(
        eventStreamProvider.getEventStream()
          .map {
            toEvent(it)
          }.subscribe(
            { event ->
              this.logEvent(event)
            },
            EventErrorHandler
          )
      )
    }
  }

  private fun subscribeUserProperties() {
    if (isUserPropertyTrackingEnabled()) {
      disposables.add(
        userPropertyStreamProvider.getUserPropertyStream()
          .map {
            this.toUserProperty(it)
          }.subscribe({ userProperty ->
            this.logUserProperty(userProperty)
          }, UserPropertyErrorHandler)
      )
    }
  }

  /**
   * Each call adds new subscriptions, so calling it twice logs every item twice.
   */
  fun subscribeAll() {
    subscribeEvents()
    subscribeUserProperties()
  }

  open fun dispose() {
    disposables.dispose()
  }
}
