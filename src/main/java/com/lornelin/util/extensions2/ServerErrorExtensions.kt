/*
 * A ServerErrorException passes through unchanged, and any other throwable becomes one with the
 * unknown error code and empty strings.
 */
package com.lornelin.util.extensions2

import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException

fun Throwable.toServerErrorException(): ServerErrorException = when (this) {
    is ServerErrorException -> this
    else -> ServerErrorException(ServerErrorCode.UNKNOWN_ERROR_CODE, "", "")
}
