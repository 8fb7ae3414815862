/*
 * Starts a loopback HTTP server that records each request's headers, aims a Retrofit service built
 * by the app's service manager at it, and checks the headers the app's client adds as the session
 * changes. A signed-out call carries fixed Accept, Content-Type, version, platform and language
 * headers and no Authorization. After sign-in, Authorization carries the session token, and
 * clearing the token with setAuthToken(null) removes it again. Each check sends a fresh call
 * through headers(), so each assertion must follow the session change it tests.
 */
package com.lornelin.data.headers

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import retrofit2.http.Url
import standin.StandIns
import testsupport.AppFlow

/** The headers the app's client puts on every call, before and after sign-in and after sign-out. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    interface Probe {
        @GET
        fun get(@Url url: String): Single<ResponseBody>
    }

    @Test
    fun headersFollowTheSession() {
        // Written by the server's handler thread and read by the test once each blocking call has
        // returned.
        var seen: Headers? = null
        // Port 0 lets the system pick a free port, and a backlog of 0 keeps the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            seen = exchange.requestHeaders
            // The declared length of 2 matches the two bytes of "{}" written next, so the response
            // body ends where the client expects.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            val core = AppFlow.app().core()
            val probe = core.serviceManager().createService(Probe::class.java)
            val url = "http://127.0.0.1:${server.address.port}/"
            fun headers(): Headers {
                // blockingGet returns only after the handler has run, so seen holds this call's
                // headers; the !! fails if no request reached the server.
                probe.get(url).blockingGet()
                return seen!!
            }

            val signedOut = headers()
            assertEquals("application/vnd.right_nurse; version=1", signedOut.getFirst("Accept"))
            assertEquals("application/json", signedOut.getFirst("Content-Type"))
            assertEquals("2.123.8", signedOut.getFirst("Right-Nurse-Version"))
            assertEquals("1", signedOut.getFirst("Platform"))
            assertEquals("en", signedOut.getFirst("Accept-Language"))
            assertNull(signedOut.getFirst("Authorization"))

            val token = StandIns.signIn(AppFlow.app(), "nurse@example.org").token
            assertEquals("Token token=$token", headers().getFirst("Authorization"))

            core.serviceManager().setAuthToken(null)
            assertNull(headers().getFirst("Authorization"))
        } finally {
            // In finally so that a failed assertion still frees the port; stop(0) does not wait
            // for open exchanges.
            server.stop(0)
        }
    }
}
