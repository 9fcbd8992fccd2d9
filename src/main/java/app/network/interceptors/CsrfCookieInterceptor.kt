/*
 * Adds session credentials to requests and captures new cookies from responses, but only when
 * storage reports a web context. Non-GET requests get the stored CSRF token, and every request
 * gets the stored cookies joined into one Cookie header. Each Set-Cookie value in a response is
 * added to SharedPrefsStorage. A coroutine is then launched to persist the whole session snapshot
 * to SharedDataStore, and the response is returned without waiting for it. In web context, any
 * exception becomes a synthetic response with code 999 instead of being thrown; outside web
 * context the request passes straight through and exceptions propagate.
 */
package app.network.interceptors

import app.datastore.SharedDataStore
import app.storage.SharedPrefsStorage
import app.storage.accessToken
import app.storage.cookies
import app.storage.csrfToken
import app.storage.domain
import app.storage.isApiContext
import app.storage.isWebContext
import app.storage.userId
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class CsrfCookieInterceptor(
    val sharedPrefsStorage: SharedPrefsStorage,
    private val sharedDataStore: SharedDataStore,
    private val dbDispatcher: CoroutineContext
) : Interceptor, CoroutineScope {

    /**
     * Parent job for every save launched here. As a SupervisorJob, a failing save does not cancel
     * the other saves or the scope. Nothing in this class cancels it.
     */
    val supervisorJob = SupervisorJob()

    /**
     * The context is rebuilt on each access, but it always pairs dbDispatcher with the same job,
     * so every launch runs on the database dispatcher under one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + supervisorJob

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        if (sharedPrefsStorage.isWebContext) {
            try {
                val isGet = originalRequest.method == "GET"
                val csrfToken = sharedPrefsStorage.csrfToken
                // GET requests never carry the token. A blank token is skipped so that no empty
                // header is sent.
                if (!isGet && csrfToken.isNotBlank()) {
                    requestBuilder.header("X-CSRF-TOKEN", csrfToken)
                }

                // Stored cookies become one header value, for example ["a=1", "b=2"] becomes "a=1;
                // b=2". header() replaces any Cookie header the request already had.
                val cookieValues = sharedPrefsStorage.cookies.joinToString("; ") { it }
                if (cookieValues.isNotBlank()) {
                    requestBuilder.header("Cookie", cookieValues)
                }

                val response = chain.proceed(requestBuilder.build())

                // This is null when the response sets no cookies, and then nothing is stored or
                // saved.
                val cookies = response.headers.toMultimap()["Set-Cookie"]
                cookies?.let {
                    it.forEach {
                        sharedPrefsStorage.addCookie(it.trim())
                        // One save is launched per cookie. Each save reads storage when it runs,
                        // not when it is launched, so it can already include cookies added later
                        // in this loop. The saves run asynchronously, with no guaranteed order.
                        launch {
                            sharedDataStore.save(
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
                // The synthetic response carries the original request, HTTP/1.1, code 999, the
                // mapped message, and the exception's string in braces as its body. Callers must
                // check for this code rather than catch an exception.
                val responseBuilder = Response.Builder()
                responseBuilder.request(originalRequest)
                responseBuilder.protocol(Protocol.HTTP_1_1)
                responseBuilder.code(999)
                responseBuilder.message(message)
                responseBuilder.body("{${e}}".toResponseBody(null))
                return responseBuilder.build()
            }
        }
        // Outside web context nothing is added or captured.
        return chain.proceed(originalRequest)
    }
}
