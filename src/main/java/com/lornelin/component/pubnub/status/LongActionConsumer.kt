package com.lornelin.component.pubnub.status

import h.b.b0.g_2

// ktlint-disable
private class LongActionConsumer(private val action: () -> Unit) : g_2<Long> {
    /**
     * The Long value is ignored, and action runs for every value.
     */
    override fun accept(t: Long) {
        action()
    }
}
