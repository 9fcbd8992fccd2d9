/*
 * Stamps every request with client system, version and type headers, then inspects 400 responses
 * for a forced-update signal. On a 400 with a body, it reads the body through a peeked source, so
 * the response reaches callers with its body still unread. If the parsed status is
 * MESSENGER_VERSION_OUTDATED, the response is closed and AppUpdateForcedException is thrown. Any
 * other parse failure is only logged, and the original response is returned unchanged.
 */
package app.network.interceptors

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.quaranix.messenger.android.io.model.receive.ErrorStatus
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ClientHeaderInterceptor(
    private val adapter: JsonAdapter<ErrorResponse>,
    private val appName: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a value already set for one of these names stays alongside the new
        // one.
        val newRequest = chain.request().newBuilder()
            .addHeader("X-Client-System", "ANDROID")
            .addHeader("X-Client-Version", "6.43.0")
            .addHeader("X-Client-Type", "$appName")
            .build()
        val response = chain.proceed( newRequest)
        if (response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
            response.body?.let {
                try {
                    // peek() reads ahead without consuming the body. fromJson returns null for a
                    // JSON null, which fails the status check below.
                    val errorResponse = adapter.fromJson(it.source().peek())
                    if (errorResponse?.errorStatus == ErrorStatus.MESSENGER_VERSION_OUTDATED) {
                        // The response is never returned on this path, so it is closed here to
                        // release its connection before throwing.
                        response.close()
                        throw AppUpdateForcedException()
                    }
                } catch (e: Exception) {
                    when (e) {
                        is JsonEncodingException -> {
                            Timber.w("Json could not be encoded: $e")
                        }
                        is JsonDataException -> {
                            Timber.w("Json data is invalid: $e")
                        }
                        is AppUpdateForcedException -> {
                            // The exception thrown above is caught by this same catch. Rethrowing
                            // here keeps it from falling into the else branch, where it would only
                            // be logged and the response would be returned.
                            throw AppUpdateForcedException()
                        }
                        else -> {
                            Timber.e(e)
                        }
                    }
                }
            }
        }
        // Reached for non-400 codes, 400s without a body, and 400s whose status is anything other
        // than outdated.
        return response
    }
}
