/*
 * Declares a host that adds and removes no-argument callbacks; ListenerHelper's static functions
 * just forward to the host's own methods for Java callers.
 */
package com.lornelin.feature.home.offer.detail2

interface ListenerHost {
    object ListenerHelper {
        @JvmStatic
        fun addListener(host: ListenerHost, listener: () -> Unit) = host.addListener(listener)
        @JvmStatic
        fun removeListener(host: ListenerHost, listener: () -> Unit) = host.removeListener(listener)
    }

    fun addListener(listener: () -> Unit)
    fun removeListener(listener: () -> Unit)
}
