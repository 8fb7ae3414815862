/*
 * Holds an outcome as either a Success with data or an Error with an exception.
 */
package com.lornelin.feature.shared

sealed class Result {

    data class Success<T>(val data: T) : Result()

    data class Error(val exception: Exception) : Result()
}
