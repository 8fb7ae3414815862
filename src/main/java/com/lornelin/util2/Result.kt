package com.lornelin.util2

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()

    companion object {
        // Runs the block and wraps either its value or the exception it throws
        suspend operator fun <T> invoke(block: suspend () -> T): Result<T> {
            return try {
                Success(block())
            } catch (e: Throwable) {
                // Catches every Throwable, so cancellation and errors alike become Error instead
                // of propagating.
                Error(e)
            }
        }
    }
}
