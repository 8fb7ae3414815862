/*
 * Maps a flow of view states to a flow of Booleans, emitting value.isIdle() for each state in
 * order. Each collect call collects the origin again through a new inner collector, so every state
 * gives exactly one Boolean.
 */
package com.lornelin.component.pubnub.status

import com.lornelin.viewstate.StateHolder.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ktlint-disable
private class FilteredBooleanFlow(private val origin: Flow<ViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        origin.collect(FilteredBooleanCollector(collector))
    }

    private class FilteredBooleanCollector(private val base: FlowCollector<Boolean>) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            // Suspends until the downstream collector has taken the value, so the origin waits on
            // it.
            base.emit(value.isIdle())
        }
    }
}
