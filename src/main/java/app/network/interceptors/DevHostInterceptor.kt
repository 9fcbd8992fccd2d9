package app.network.interceptors

import app.storage.SharedPrefsStorage
import ku.b0_2
import ku.q0_2
import pu.f_2
import xx.c_2

class DevHostInterceptor(
    private val sharedPrefsStorage: SharedPrefsStorage
) : b0_2 {

    override fun a(chain: f_2): q0_2 {
        val host = sharedPrefsStorage.domain

        val devHost = "dev.intranet.example"
        val hasHost = host.isNotBlank()

        var request = chain.e

        // Only requests addressed to the placeholder dev host are rewritten, and only once a
        // domain is stored.
        if (hasHost && request.a.d == devHost) {
            try {
                val newUrl = request.a.f()
                    .c(host)
                    .a()

                val requestBuilder = request.c()
                requestBuilder.a = newUrl
                request = requestBuilder.b()
            } catch (e: Exception) {
                if (sharedPrefsStorage.isLoggedIn) {
                    throw e
                } else {
                    c_2.a.a("User typed in a wrong host: $host")
                }
            }

            val segments = request.a.f
            if (segments.isNotEmpty()) {
                val contextSegment = segments[0]
                val apiContext = sharedPrefsStorage.apiContext

                // Paths starting with apiContext, manage or assets keep their URL. All other paths
                // are rebuilt with apiContext.
                if (contextSegment != apiContext &&
                    contextSegment != "manage" &&
                    contextSegment != "assets"
                ) {
                    val newUrl = request.a.f()
                        .f(apiContext)
                        .a()
                    val requestBuilder = request.c()
                    requestBuilder.a = newUrl
                    request = requestBuilder.b()
                }
            }
        }

        return chain.b(request)
    }
}
