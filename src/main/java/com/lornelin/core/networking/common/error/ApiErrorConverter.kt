/*
 * Turns a parsed server error body and its HTTP status into a ServerErrorException with an
 * internal ServerErrorCode. The code is found in a map from each constant's numeric value to the
 * constant. That map is built on the first lookup and kept in a field for later calls.
 */
package com.lornelin.core.networking.common.error

class ApiErrorConverter {
    /**
     * Null until getServerErrorCodesByValue runs once, then reused.
     */
    private var serverErrorCodesByValue: Map<Int, ServerErrorCode>? = null

    fun toServerErrorException(
        apiErrorDTO: ApiErrorDTO,
        statusCode: Int,
    ): ServerErrorException {
        val errorCode = apiErrorDTO.errorCode
        val errorMessage = apiErrorDTO.errorMessage

        // With no numeric code, only the message and the status decide. No message gives
        // SOMETHING_WENT_WRONG with empty text. A message with status 404 gives OBJECT_NOT_FOUND,
        // and any other status gives UNKNOWN_ERROR_CODE.
        if (errorCode == null) {
            return if (errorMessage == null) {
                ServerErrorException(
                    internalCode = ServerErrorCode.SOMETHING_WENT_WRONG,
                    errorMessage = "",
                )
            } else {
                ServerErrorException(
                    internalCode = if (statusCode != 404) {
                        ServerErrorCode.UNKNOWN_ERROR_CODE
                    } else {
                        ServerErrorCode.OBJECT_NOT_FOUND
                    },
                    errorMessage = errorMessage,
                )
            }
        }

        // A code not in the enum, such as 42, falls back to UNKNOWN_ERROR_CODE, and the status is
        // not consulted.
        val internalCode = getServerErrorCodesByValue()[errorCode] ?: ServerErrorCode.UNKNOWN_ERROR_CODE

        return ServerErrorException(
            internalCode = internalCode,
            errorMessage = errorMessage ?: "",
        )
    }

    private fun getServerErrorCodesByValue(): Map<Int, ServerErrorCode> {
        val serverErrorCodesByValue = serverErrorCodesByValue
        if (serverErrorCodesByValue != null) {
            return serverErrorCodesByValue
        }
        return ServerErrorCode.values().associateBy(ServerErrorCode::value).also {
            this.serverErrorCodesByValue = it
        }
    }
}
