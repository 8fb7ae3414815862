package com.lornelin.util2

import kotlin.coroutines.cancellation.CancellationException

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()

    companion object {
        // Runs the block and wraps either its value or the exception it throws
        suspend operator fun <T> invoke(block: suspend () -> T): Result<T> {
            return try {
                Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Catches every other Throwable, so errors become Error instead of propagating;
                // cancellation is rethrown above.
                Error(e)
            }
        }
    }
}
