/*
 * Sealed result for network calls: success with data, an error with the server exception and
 * optional data, or loading.
 */
package com.lornelin.data.result

import com.lornelin.core.networking.common.error.ServerErrorException

sealed class NetworkResult<out T> {
    data class Success<out T : Any>(val data: T) : NetworkResult<T>()
    data class Error<T>(
        val serverErrorException: ServerErrorException,
        val data: T? = null
    ) : NetworkResult<T>()

    /**
     * Typed as Nothing, so through out variance one instance fits any NetworkResult<T>.
     */
    object Loading : NetworkResult<Nothing>()
}
