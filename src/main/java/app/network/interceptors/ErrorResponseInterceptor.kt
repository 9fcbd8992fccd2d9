/*
 * Wraps the rest of the chain so that failures reach callers as responses rather than exceptions.
 * The one exception it lets through is AppUpdateForcedException. On a 400 with a body, it buffers
 * the whole body, logs it, and parses a copy into an ErrorResponse. A MESSENGER_VERSION_OUTDATED
 * status closes the response and throws AppUpdateForcedException. Every other exception, from the
 * network or from parsing, is turned into a synthetic response with code 999 and a message chosen
 * by exception type.
 */
package app.network.interceptors

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.quaranix.messenger.android.io.model.receive.ErrorStatus
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import timber.log.Timber

class ErrorResponseInterceptor(private val adapter: JsonAdapter<ErrorResponse>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            if (response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                response.body?.let {
                    val source = it.source()
                    val errorResponse = try {
                        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer.
                        // Parsing a clone leaves that buffer intact, so the body can still be read
                        // downstream.
                        source.request(Long.MAX_VALUE)
                        val errorStatus = source.buffer
                        // This logs the whole buffered body together with the request URL.
                        Timber.d("Received error: $errorStatus for request ${request.url}")
                        adapter.fromJson(source.buffer.clone())
                    } catch (e: Exception) {
                        // When parsing fails, the response is closed and the exception is rethrown
                        // to the outer catch, which replaces the real 400 with a 999 response.
                        response.close()
                        throw e
                    }
                    if (errorResponse?.errorStatus == ErrorStatus.MESSENGER_VERSION_OUTDATED) {
                        response.close()
                        throw AppUpdateForcedException()
                    }
                }
            }
            return response
        } catch (e: Exception) {
            // This must come before the conversion below, or the forced update would turn into an
            // ordinary 999 response.
            if (e is AppUpdateForcedException) {
                throw AppUpdateForcedException()
            }
            val message: String
            // As in the cookie interceptor, the specific IOException subclasses are matched before
            // IOException. A JsonDataException is not an IOException, so it reaches its own branch
            // and gets an empty message.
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
                is JsonEncodingException -> {
                    Timber.d("Json could not be encoded: $e")
                    message = ""
                }
                is JsonDataException -> {
                    Timber.d("Json data is invalid: $e")
                    message = ""
                }
                else -> {
                    message = e.message.toString()
                }
            }
            // The response has the original request, HTTP/1.1, code 999, the message chosen above,
            // and the exception's string in braces as its body.
            val responseBuilder = Response.Builder()
            responseBuilder.request(request)
            responseBuilder.protocol(Protocol.HTTP_1_1)
            responseBuilder.code(999)
            responseBuilder.message(message)
            responseBuilder.body("{${e}}".toResponseBody(null))
            return responseBuilder.build()
        }
    }

}
