/*
 * Hands out the wrapped value once; every later take() call returns null.
 */
package com.lornelin.util

open class ConsumableValue<out T>(private val value: T) {
    private var isConsumed = false
    fun take(): T? {
        if (isConsumed) return null

        isConsumed = true
        return value
    }

}
