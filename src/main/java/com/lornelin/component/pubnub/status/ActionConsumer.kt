package com.lornelin.component.pubnub.status

import h.b.b0.g_2

// ktlint-disable
private class ActionConsumer(private val action: () -> Unit) : g_2<Boolean> {
    /**
     * The Boolean is ignored, so action runs for true and false alike.
     */
    override fun accept(t: Boolean) {
        action()
    }
}
