package app.network.interceptors

import app.datastore.SharedDataStore
import app.storage.SharedPrefsStorage
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ku.b0_2
import ku.i0_2
import ku.j0_2
import ku.p0_2
import ku.q0_2
import okhttp3.internal.http2.ConnectionShutdownException
import pu.f_2

/**
 * Session saves run on dbDispatcher, off the calling thread. The SupervisorJob keeps one failed
 * save from cancelling the others.
 */
class CsrfCookieInterceptor(
    val sharedPrefsStorage: SharedPrefsStorage,
    private val sharedDataStore: SharedDataStore,
    private val dbDispatcher: CoroutineContext
) : b0_2, CoroutineScope {

    val supervisorJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + supervisorJob

    override fun a(chain: f_2): q0_2 {
        val originalRequest = chain.e
        val requestBuilder = originalRequest.c()
        // Outside the web context the request passes through unchanged, and failures propagate as
        // exceptions.
        if (sharedPrefsStorage.isWebContext) {
            try {
                val isGet = originalRequest.b == "GET"
                val csrfToken = sharedPrefsStorage.csrfToken
                // GET requests never carry the CSRF token, and a blank token is never sent.
                if (!isGet && csrfToken.isNotBlank()) {
                    requestBuilder.d("X-CSRF-TOKEN", csrfToken)
                }

                // Two stored values x and y give "x; y". An empty list gives a blank string, and
                // no Cookie header is sent.
                val cookieValues = sharedPrefsStorage.cookies.joinToString("; ") { it.cookieValue }
                if (cookieValues.isNotBlank()) {
                    requestBuilder.d("Cookie", cookieValues)
                }

                val response = chain.b(requestBuilder.b())

                // One save is launched per Set-Cookie value. Each save reads sharedPrefsStorage
                // when it runs, not when it is launched, so it may already include later cookies.
                val cookies = response.X.l()["Set-Cookie"]
                cookies?.let {
                    it.forEach {
                        sharedPrefsStorage.addCookie(it.trim())
                        launch {
                            sharedDataStore.saveSession(
                                sharedPrefsStorage.domain,
                                sharedPrefsStorage.accessToken,
                                sharedPrefsStorage.csrfToken,
                                sharedPrefsStorage.cookies,
                                sharedPrefsStorage.userId,
                                sharedPrefsStorage.isApiContext
                            )
                        }
                    }
                }
                return response
            } catch (e: Exception) {
                val message: String
                when (e) {
                    is SocketTimeoutException -> {
                        message = "Timeout - Please check your internet connection"
                    }
                    is UnknownHostException -> {
                        message = "Unable to make a connection. Please check your internet"
                    }
                    is ConnectionShutdownException -> {
                        message = "Connection shutdown. Please check your internet"
                    }
                    is IOException -> {
                        message = "Server is unreachable, please try again later."
                    }
                    is IllegalStateException -> {
                        message = e.message.toString()
                    }
                    else -> {
                        message = e.message.toString()
                    }
                }
                // Failures become the same kind of 999 response ErrorResponseInterceptor builds,
                // so the caller never sees the exception.
                val responseBuilder = p0_2()
                responseBuilder.a = originalRequest
                responseBuilder.b = j0_2.HTTP_1_1
                responseBuilder.c = 999
                responseBuilder.d = message
                responseBuilder.g = i0_2.l("{${e}}", null)
                return responseBuilder.a()
            }
        }
        return chain.b(originalRequest)
    }
}
