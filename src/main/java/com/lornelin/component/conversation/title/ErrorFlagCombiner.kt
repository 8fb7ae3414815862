package com.lornelin.component.conversation.title

import h.b.b0.c_2

private object ErrorFlagCombiner : c_2<Throwable, Boolean, Unit> {
    /**
     * Ignores both arguments, so the Throwable and the Boolean have no effect.
     */
    override fun a(t1: Throwable, t2: Boolean) {}
}
