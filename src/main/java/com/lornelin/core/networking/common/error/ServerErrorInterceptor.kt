/*
 * An OkHttp interceptor that turns transport failures and non-2xx responses into
 * ServerErrorException. Transport IOExceptions become REQUEST_CANCELED or NETWORK_FAILURE. Error
 * bodies are parsed by Gson into ApiErrorDTO and mapped by ApiErrorConverter, with status-based
 * fallbacks when parsing fails. Exceptions built here, but not those from the converter, are
 * recorded in Crashlytics before being thrown. Successful responses are returned unchanged.
 */
package com.lornelin.core.networking.common.error

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException

class ServerErrorInterceptor(
    private val gson: Gson,
    private val apiErrorConverter: ApiErrorConverter
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (ioException: IOException) {
            // InterruptedIOException, which includes socket timeouts, counts as cancellation. Any
            // other IOException counts as canceled only when its message is exactly "Canceled";
            // otherwise it is a network failure.
            val appException = when (ioException) {
                is InterruptedIOException -> ServerErrorException(
                    ServerErrorCode.REQUEST_CANCELED,
                    "",
                    request.url().toString()
                )
                else -> {
                    when (ioException.message) {
                        "Canceled" -> ServerErrorException(
                            ServerErrorCode.REQUEST_CANCELED,
                            "",
                            request.url().toString()
                        )
                        else -> ServerErrorException(
                            ServerErrorCode.NETWORK_FAILURE,
                            "",
                            request.url().toString()
                        )
                    }
                }
            }
            FirebaseCrashlytics.getInstance().recordException(appException)
            throw appException
        }

        if (response.isSuccessful.not()) {
            val serverErrorException = try {
                // A missing body throws IllegalArgumentException, which the catch below treats
                // like any parse error.
                val apiErrorDTO = gson.fromJson(
                    response.body()?.charStream() ?: throw IllegalArgumentException("JSON stream required"),
                    ApiErrorDTO::class.java
                )

                // The converter's exception has an empty requestUrl; only the fallbacks below
                // carry the URL.
                apiErrorConverter.toServerErrorException(apiErrorDTO, response.code())
            } catch (exception: Exception) {
                val responseCode = response.code()
                // For example, a 503 with an unparseable body gives SERVER_FAILURE, while a 400 or
                // a 506 gives JSON_PARSING_FAILURE.
                val exception = if (responseCode in 500..505) {
                    ServerErrorException(
                        ServerErrorCode.SERVER_FAILURE,
                        "",
                        request.url().toString()
                    )
                } else {
                    ServerErrorException(
                        ServerErrorCode.JSON_PARSING_FAILURE,
                        "",
                        request.url().toString()
                    )
                }

                FirebaseCrashlytics.getInstance().recordException(exception)

                exception
            }

            // The response is never handed back here, so it is closed before throwing to release
            // its body and connection.
            response.close()
            throw serverErrorException
        }

        return response
    }
}
