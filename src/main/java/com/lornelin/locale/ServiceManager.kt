/*
 * Wraps one Retrofit instance and one header interceptor: services are created from the shared
 * Retrofit, and the token and language setters forward to the interceptor.
 */
package com.lornelin.locale

import com.lornelin.data.headers.HeaderInterceptor
import retrofit2.Retrofit
import java.util.Locale

class ServiceManager(
    private val retrofit: Retrofit,
    private val requestHeaderInterceptor: HeaderInterceptor
) {
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    fun setAuthToken(token: String?) {
        requestHeaderInterceptor.setToken(token)
    }

    fun setLanguage(languageLocale: Locale) {
        requestHeaderInterceptor.setLanguage(languageLocale)
    }
}
