/*
 * Drives the app's own networking graph, through core().authApi(), userApi() and
 * serviceManager().createService, and reads the ServerErrorCode from the ServerErrorException each
 * failing call emits. Backend codes come from the StandIns backend; bodies the backend never sends
 * come from a JDK HttpServer on loopback that answers each path with a fixed status and body,
 * reached through the same Retrofit client with an absolute URL. A port with no listener gives the
 * network-failure case. The last test invalidates a stored session on the server, then follows
 * Home to Landing.
 */
package com.lornelin.core.networking.common.error

import com.lornelin.contractor.profile.UserApi
import com.lornelin.core.networking.feature.authentication.response.LoginRequestBody
import com.lornelin.data.api.services.LogoutApi
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.onboarding.LandingActivity
import com.sun.net.httpserver.HttpServer
import io.reactivex.Completable
import io.reactivex.Single
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import retrofit2.http.Url
import standin.StandIns
import testsupport.AppFlow

/**
 * The error interceptor and ApiErrorConverter as the app's own client runs them: the codes the
 * backend stand-in sends, and bodies no backend call gives (from a small local server reached
 * through the same Retrofit with an absolute URL).
 */
@RunWith(RobolectricTestRunner::class)
class ServerErrorInterceptorTest {

    interface Probe {
        @GET
        fun get(@Url url: String): Single<ResponseBody>
    }

    /**
     * Read anew on each use, so it always refers to the current application's graph.
     */
    private val core get() = AppFlow.app().core()

    /**
     * The success value is dropped; only the error matters.
     */
    private fun errorOf(single: Single<*>): ServerErrorCode = errorOf(single.ignoreElement())

    /**
     * Waits at most 10 s for termination and requires exactly one error. An error that is not a
     * ServerErrorException fails with a ClassCastException instead of an assertion.
     */
    private fun errorOf(completable: Completable): ServerErrorCode {
        val errors = completable.test().awaitDone(10, TimeUnit.SECONDS).errors()
        assertEquals(errors.toString(), 1, errors.size)
        return (errors[0] as ServerErrorException).internalCode
    }

    @Test
    fun backendCodesMapToTheirErrors() {
        val auth = core.authApi()
        // A wrong password, a locked account and an unknown email each map to their own code.
        assertEquals(ServerErrorCode.INVALID_LOGIN, errorOf(auth.login(LoginRequestBody("nurse@example.org", "wrong", null))))
        assertEquals(ServerErrorCode.LOGIN_ACCOUNT_LOCKED, errorOf(auth.login(LoginRequestBody("locked@example.org", "Password1!", null))))
        assertEquals(ServerErrorCode.EMAIL_LOGIN_NOT_FOUND, errorOf(auth.forgotPassword("nobody@example.org")))
        val users = core.userApi()!!
        // Before sign-in the same users API instance fails with INVALID_TOKEN; after
        // StandIns.signIn it returns the user, so the session is picked up without recreating the
        // service.
        assertEquals(ServerErrorCode.INVALID_TOKEN, errorOf(users.getCurrentUser()))
        StandIns.signIn(AppFlow.app(), "nurse@example.org")
        // a code the server sends with its 404, and a 404 with a message only
        assertEquals(ServerErrorCode.OBJECT_NOT_FOUND, errorOf(users.getNurse("u-doctor")))
        assertEquals(ServerErrorCode.OBJECT_NOT_FOUND, errorOf(core.serviceManager().createService(Probe::class.java).get("no_such_path")))
        assertEquals("u-nurse", users.getCurrentUser().blockingGet().id)
    }

    @Test
    fun bodiesWithoutAKnownCode() {
        // Each path maps to a (status, body) pair; a path not in the map makes getValue throw
        // inside the handler.
        val replies = mapOf(
            "/403" to (422 to """{"code":403,"message":"restricted"}"""),
            "/58" to (422 to """{"code":58,"message":"new"}"""),
            "/message" to (422 to """{"message":"only a message"}"""),
            "/empty" to (400 to "{}"),
            "/500" to (500 to "<html>down</html>"),
            "/503" to (503 to "<html>down</html>"),
            "/505" to (505 to "<html>down</html>"),
            "/507" to (507 to "<html>full</html>"),
            "/404" to (404 to "<html>not found</html>"),
            "/502-no-body" to (502 to ""))
        // Port 0 lets the system choose a free port, read back below through server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val (status, body) = replies.getValue(exchange.requestURI.path)
            val bytes = body.toByteArray()
            // For HttpServer a length of -1 means no body, while 0 would mean chunked, so an empty
            // body must be sent as -1.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            // Closing the exchange ends the response even when no body stream was opened.
            exchange.close()
        }
        server.start()
        try {
            val probe = core.serviceManager().createService(Probe::class.java)
            val base = "http://127.0.0.1:${server.address.port}"
            fun code(path: String) = errorOf(probe.get(base + path))
            // The code in the body decides the error, not the HTTP status: code 403 under a 422
            // status gives Access_Restricted.
            assertEquals(ServerErrorCode.Access_Restricted, code("/403"))
            // A numeric code with no mapping (58) and a body with only a message both fall back to
            // UNKNOWN_ERROR_CODE, whereas an empty object under 400 gives SOMETHING_WENT_WRONG.
            assertEquals(ServerErrorCode.UNKNOWN_ERROR_CODE, code("/58"))
            assertEquals(ServerErrorCode.UNKNOWN_ERROR_CODE, code("/message"))
            assertEquals(ServerErrorCode.SOMETHING_WENT_WRONG, code("/empty"))
            // a body that is no error JSON: 500 to 505 are a server failure, any other status a parsing failure
            for (path in listOf("/500", "/503", "/505", "/502-no-body")) assertEquals(path, ServerErrorCode.SERVER_FAILURE, code(path))
            // 404 and 507 fall outside the 500 to 505 range, so their HTML bodies count as parse
            // failures.
            for (path in listOf("/507", "/404")) assertEquals(path, ServerErrorCode.JSON_PARSING_FAILURE, code(path))
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0)
        }
        // The socket is bound only to obtain a port and is closed right away, so a connection to
        // it is refused, which maps to NETWORK_FAILURE.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        assertEquals(ServerErrorCode.NETWORK_FAILURE, errorOf(core.serviceManager().createService(Probe::class.java).get("http://127.0.0.1:$closedPort/")))
    }

    /** Code 13 on a stored session's token: Home sends the user to Landing, which signs out. */
    @Test
    fun invalidTokenSendsTheUserToLanding() {
        StandIns.signIn(AppFlow.app(), "nurse@example.org")
        // Logging out on the server invalidates the token while the app keeps it stored, which is
        // the state that leads Home to Landing.
        core.serviceManager().createService(LogoutApi::class.java).logout().blockingAwait()
        // With no account given, the stored session alone sends the launcher to Home.
        val home = AppFlow.start(null)
        assertTrue(home.javaClass.name, home is HomeActivity)
        AppFlow.waitUntil("Home to open Landing") {
            shadowOf(home).peekNextStartedActivity()?.component?.className == LandingActivity::class.java.name
        }
        val landing = AppFlow.follow(home)
        assertTrue(landing is LandingActivity)
        // The test waits until the invalidToken extra is gone from Landing's intent, which shows
        // that Landing has handled it.
        AppFlow.waitUntil("the invalid-token message") { !landing.intent.hasExtra("invalidToken") }
    }
}
