package app.network.interceptors

import ku.b0_2
import ku.q0_2
import pu.f_2
import xx.c_2
import yu.b_2

class SafeLoggingInterceptor(private val baseLoggingInterceptor: b_2) : b0_2 {
    override fun a(chain: f_2): q0_2 {
        val request = chain.e
        val path = request.a.j().path
        // Attachment and temp-upload paths skip logging, e.g. /api/uploads/temp or
        // /web/message-channels/x/attachments/y.
        if (path.matches("(/(api|web)/message-channels/.+/attachments/.+)|(/(api|web)/uploads/temp)".toRegex())) {
            return chain.b(request)
        }
        return try {
            baseLoggingInterceptor.a(chain)
        } catch (e: Throwable) {
            c_2.a.m(e)
            chain.b(request)
        }
    }

}
