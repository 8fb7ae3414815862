/*
 * Merges two Boolean streams into one. The first maps each state from the holder's flow through
 * isIdle. The second comes from 100 timers that each emit true. Because flatMap subscribes to
 * every timer at once, they fire at 1, 4, 9 and so on up to 10000 seconds after subscription,
 * rather than one after another.
 */
package com.lornelin.component.conversation.title

import com.lornelin.viewstate.StateHolder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import java.util.concurrent.TimeUnit

class ConnectivityMonitor(private val connectivityProvider: StateHolder) {

  /**
   * The scheduler only drives the timers. The state flow keeps its own context.
   */
  fun observeConnectivity(scheduler: Scheduler): Observable<Boolean> {
    return Observable.merge(
      connectivityProvider.stateFlow
        .map { it.isIdle() }
        .asObservable(),
      Observable.range(1, 100)
        .flatMap(RetryBackoff(scheduler))
        .map(AlwaysTrue))
  }

  /**
   * A timer emits 0L, which is replaced by true.
   */
  private object AlwaysTrue : Function<Long, Boolean> {
    override fun apply(it: Long): Boolean {
      return true
    }
  }

  // Waits the square of the attempt number in seconds.
  private class RetryBackoff(private val scheduler: Scheduler) : Function<Int, ObservableSource<out Long>> {
    override fun apply(counter: Int): ObservableSource<out Long> {
      // For example, counter 3 gives a delay of 9 seconds.
      return Observable.timer(
        Math.pow(counter.toDouble(), 2.0).toLong(),
        TimeUnit.SECONDS,
        scheduler
      )
    }
  }
}
