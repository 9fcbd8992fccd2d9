package app.network.interceptors

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.quaranix.messenger.android.io.model.receive.ErrorStatus
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.net.HttpURLConnection
import ku.b0_2
import ku.q0_2
import pu.f_2
import xx.c_2

class ClientHeaderInterceptor(
    private val adapter: JsonAdapter<ErrorResponse>,
    private val appName: String
) : b0_2 {

    override fun a(chain: f_2): q0_2 {
        // Every request gets these headers. The client version is fixed in code.
        val newRequest = chain.e.c()
            .a("X-Client-System", "ANDROID")
            .a("X-Client-Version", "6.43.0")
            .a("X-Client-Type", "$appName")
            .b()
        val response = chain.b( newRequest)
        // Unlike ErrorResponseInterceptor, a 400 is still returned after inspection. Only the
        // outdated-client status throws.
        if (response.M == HttpURLConnection.HTTP_BAD_REQUEST) {
            response.Y?.let {
                try {
                    val errorResponse = adapter.fromJson(it.M())
                    if (errorResponse?.errorStatus == ErrorStatus.MESSENGER_VERSION_OUTDATED) {
                        throw AppUpdateForcedException()
                    }
                } catch (e: Exception) {
                    when (e) {
                        is JsonEncodingException -> {
                            c_2.a.l("Json could not be encoded: $e")
                        }
                        is JsonDataException -> {
                            c_2.a.l("Json data is invalid: $e")
                        }
                        is AppUpdateForcedException -> {
                            throw AppUpdateForcedException()
                        }
                        else -> {
                            c_2.a.m(e)
                        }
                    }
                }
            }
        }
        return response
    }
}
