/*
 * Tracks whether the default network offers internet capability and exposes it as a view state,
 * Idle when it does and Busy otherwise. Init seeds the conflated channel from the current active
 * network before registering the default-network callback, so currentState is readable
 * immediately; afterwards capability changes and network loss push updates, and stateFlow drops
 * consecutive duplicates.
 */
package com.lornelin.component.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.lornelin.viewstate.StateHolder
import com.lornelin.viewstate.StateHolder.ViewState
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkCapabilitiesMonitor(
    private val connectivityManager: ConnectivityManager
) : StateHolder {
    private var registered = false
    private val stateChannel = ConflatedBroadcastChannel<ViewState>()
    override val stateFlow: Flow<ViewState> = stateChannel.asFlow().distinctUntilChanged()
    override val currentState: ViewState
        get() = stateChannel.value
    private val callback = CapabilitiesCallback()

    init {
        // Seeding here is required because currentState reads the channel's value, which exists
        // only after a first send.
        applyCapabilities(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
        register()
    }

    fun register() {
        if (registered) return

        registered = true
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    private fun applyCapabilities(capabilities: NetworkCapabilities?) {
        // Only the internet capability is checked, not whether the network is validated; null
        // capabilities count as disconnected.
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        stateChannel.trySend(if (connected) ViewState.Idle else ViewState.Busy)
    }

    private inner class CapabilitiesCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            applyCapabilities(networkCapabilities)
        }

        /**
         * Losing the default network always reports Busy without looking at capabilities.
         */
        override fun onLost(network: Network) {
            stateChannel.trySend(ViewState.Busy)
        }
    }
}
