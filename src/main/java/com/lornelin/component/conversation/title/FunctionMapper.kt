package com.lornelin.component.conversation.title

import h.b.b0.i_2

private class FunctionMapper<T, R>(private val func: (T) -> R) : i_2<T, R> {
    /**
     * Delegates straight to func, so any exception it throws passes through unchanged.
     */
    override fun a(t: T) = func(t)
}
