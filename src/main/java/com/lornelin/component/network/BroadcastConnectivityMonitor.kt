/*
 * Tracks connectivity through the system connectivity broadcast and exposes it as a view state,
 * where connected maps to Idle and disconnected to Busy. Init reads the current state before
 * registering the receiver, so currentState has a value at once; every later broadcast re-reads
 * the active network and pushes the result into a conflated channel, and stateFlow drops
 * consecutive repeats.
 */
package com.lornelin.component.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.lornelin.viewstate.StateHolder
import com.lornelin.viewstate.StateHolder.ViewState
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class BroadcastConnectivityMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) : StateHolder {
    private var registered = false
    private val stateChannel = ConflatedBroadcastChannel<ViewState>()
    override val stateFlow: Flow<ViewState> = stateChannel.asFlow().distinctUntilChanged()
    override val currentState: ViewState
        get() = stateChannel.value
    private val receiver = ConnectivityReceiver()

    init {
        updateState()
        register()
    }

    fun register() {
        if (registered) return

        // The flag is set on the first call, so repeated register calls never add the same
        // receiver twice.
        registered = true
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun updateState() {
        // A null active network info counts as disconnected.
        val connected = connectivityManager.activeNetworkInfo?.isConnected ?: false
        stateChannel.trySend(if (connected) ViewState.Idle else ViewState.Busy)
    }

    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = updateState()
    }
}
