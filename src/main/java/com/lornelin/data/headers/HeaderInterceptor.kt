/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed API headers plus an optional
 * language and auth token. The token starts from stored preferences. Both the token and the
 * language can be replaced at runtime through the setters, which affects later requests only.
 */
package com.lornelin.data.headers

import com.lornelin.locale.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class HeaderInterceptor constructor(sharedPreferencesManager: UserPreferences) :
    Interceptor {

    private var language: String? = null
    /**
     * Read once at construction. Later changes to the stored token reach requests only through
     * setToken.
     */
    private var token: String? = sharedPreferencesManager.userAuthenticationToken

    fun setToken(token: String?) {
        this.token = token
    }

    fun setLanguage(languageLocale: Locale) {
        // Keeps only the language code. For example, Locale("fr", "FR") yields "fr".
        this.language = languageLocale.language
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // addHeader appends, so any header the request already carries is kept beside this one.
        requestBuilder.addHeader(
            "Accept",
            "application/vnd.right_nurse; version=1"
        )
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("Right-Nurse-Version", "2.123.8")
        requestBuilder.addHeader("Platform", "1")
        if (language != null) {
            requestBuilder.addHeader("Accept-Language", language!!)
        }
        // Without a token, the request goes out with no Authorization header.
        if (token != null) {
            requestBuilder.addHeader(
                "Authorization",
                "Token token=$token"
            )
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
