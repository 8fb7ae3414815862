/*
 * Captures a suspending block's outcome as a value: Success with its result, or Error holding
 * whatever it threw.
 */
package com.lornelin.util

@Suppress("unused")
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()

    companion object {
        suspend operator fun <T> invoke(block: suspend () -> T): Result<T> {
            return try {
                Success(block())
            } catch (e: Throwable) {
                Error(e)
            }
        }
    }
}
