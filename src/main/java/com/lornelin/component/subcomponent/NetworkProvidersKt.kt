/*
 * Supplies the connectivity manager and picks a network monitor by API level; either monitor
 * starts listening as soon as it is constructed.
 */
@file:JvmName("NetworkProvidersKt")

package com.lornelin.component.subcomponent

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.lornelin.component.network.BroadcastConnectivityMonitor
import com.lornelin.component.network.NetworkCapabilitiesMonitor
import com.lornelin.viewstate.StateHolder

fun provideConnectivityManager(context: Context): ConnectivityManager {
    return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun provideNetworkMonitor(
    context: Context,
    connectivityManager: ConnectivityManager
): StateHolder {
    // registerDefaultNetworkCallback needs API 24, so older versions fall back to the connectivity
    // broadcast receiver.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NetworkCapabilitiesMonitor(connectivityManager)
    } else {
        BroadcastConnectivityMonitor(context, connectivityManager)
    }
}
