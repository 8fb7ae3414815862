package com.lornelin.component.pubnub.status

import h.b.b0.a

// ktlint-disable
private object NoOpAction : a {
    /**
     * Runs nothing, so calling it has no effect.
     */
    override fun run() {}
}
