package com.lornelin.component.pubnub.status

import h.b.b0.g_2

// ktlint-disable
private object NoOpUnitConsumer : g_2<Unit> {
    /**
     * Ignores the Unit value, so accepting it has no effect.
     */
    override fun accept(t: Unit) {}
}
