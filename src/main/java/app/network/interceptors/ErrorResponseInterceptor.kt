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
import ku.b0_2
import ku.i0_2
import ku.j0_2
import ku.p0_2
import ku.q0_2
import okhttp3.internal.http2.ConnectionShutdownException
import pu.f_2
import xx.c_2

/**
 * Transport and parse failures become a locally built response with code 999 instead of an
 * exception. Only AppUpdateForcedException escapes.
 */
class ErrorResponseInterceptor(private val adapter: JsonAdapter<ErrorResponse>) : b0_2 {
    override fun a(chain: f_2): q0_2 {
        val request = chain.e
        try {
            val response = chain.b(request)
            if (response.M == HttpURLConnection.HTTP_BAD_REQUEST) {
                // Only a 400 with a body is inspected. Any other response is returned unchanged.
                response.Y?.let {
                    val errorStatus = it.M().c()
                    c_2.a.a("Received error: $errorStatus for request ${request.a}")
                    val errorResponse = adapter.fromJson(it.M())
                    if (errorResponse?.errorStatus == ErrorStatus.MESSENGER_VERSION_OUTDATED) {
                        throw AppUpdateForcedException()
                    }
                }
            }
            return response
        } catch (e: Exception) {
            // This is rethrown so the generic handling below cannot turn the forced-update signal
            // into a 999 response.
            if (e is AppUpdateForcedException) {
                throw AppUpdateForcedException()
            }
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
                is JsonEncodingException -> {
                    c_2.a.a("Json could not be encoded: $e")
                    // Parse failures leave the message empty. The exception text still goes into
                    // the body below.
                    message = ""
                }
                is JsonDataException -> {
                    c_2.a.a("Json data is invalid: $e")
                    message = ""
                }
                else -> {
                    message = e.message.toString()
                }
            }
            val responseBuilder = p0_2()
            responseBuilder.a = request
            responseBuilder.b = j0_2.HTTP_1_1
            // 999 is not a standard HTTP status, which sets these responses apart from real server
            // replies.
            responseBuilder.c = 999
            responseBuilder.d = message
            // The body is the exception's text wrapped in braces.
            responseBuilder.g = i0_2.l("{${e}}", null)
            return responseBuilder.a()
        }
    }

}
