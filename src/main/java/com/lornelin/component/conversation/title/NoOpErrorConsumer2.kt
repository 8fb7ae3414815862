package com.lornelin.component.conversation.title

import h.b.b0.g_2

private object NoOpErrorConsumer2 : g_2<Throwable> {
    /**
     * Discards every Throwable it receives; nothing is logged or rethrown.
     */
    override fun accept(t: Throwable) {}
}
