package com.lornelin.component.pubnub.status

import h.b.b0.g_2

// ktlint-disable
private object HistoryErrorIgnorer : g_2<Throwable> {
    /**
     * Discards every Throwable it receives; nothing is logged or rethrown.
     */
    override fun accept(t: Throwable) {}
}
