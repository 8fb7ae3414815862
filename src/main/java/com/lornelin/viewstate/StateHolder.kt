/*
 * View state contract exposing the current Idle or Busy state and a stream of its changes.
 */
package com.lornelin.viewstate

interface StateHolder {
    sealed class ViewState {
        object Idle : ViewState()
        object Busy : ViewState()
        fun isIdle(): Boolean = this == Idle
    }

    val currentState: ViewState
    val stateFlow: kotlinx.coroutines.flow.Flow<ViewState>
}
