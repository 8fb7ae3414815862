/*
 * Predicates that compare an exception's internal code with one fixed constant each.
 */
package com.lornelin.core.networking.common.error

fun ServerErrorException.isNetworkFailure(): Boolean {
    return internalCode == ServerErrorCode.NETWORK_FAILURE
}

fun ServerErrorException.isNhspServerDown(): Boolean {
    return internalCode == ServerErrorCode.NHSP_SERVER_DOWN
}
