package app.network.interceptors

import java.util.concurrent.TimeUnit
import ku.b0_2
import ku.h_2
import ku.q0_2
import pu.f_2
import tm.c_2

/**
 * Every response leaves with the same Cache-Control value, whatever the server sent.
 */
class CacheControlInterceptor : b0_2 {

    override fun a(chain: f_2): q0_2 {
        val responseBuilder = chain.b(chain.e).l0()
        // 20 days is 1,728,000 seconds. The clamp only guards the Int conversion.
        val seconds = TimeUnit.DAYS.toSeconds(20)
        val cacheControl = h_2(
            false, false, -1, -1, false, false, false,
            if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else seconds.toInt(),
            -1, false, false, false, null
        ).toString()
        val headers = responseBuilder.f
        // validate header name and value, then replace any existing header
        c_2.e("Cache-Control")
        c_2.f(cacheControl, "Cache-Control")
        headers.f("Cache-Control")
        headers.c("Cache-Control", cacheControl)
        return responseBuilder.a()
    }

}
