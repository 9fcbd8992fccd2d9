package network

import com.squareup.moshi.Moshi

import ux.h_2

import v.a3_2

import zo.o_2

abstract class RetrofitProvider {

    companion object {
        /**
         * A single shared instance, added to every builder that createRetrofit makes.
         */
        val adapterFactory = ResponseConverterFactory()

        fun createRetrofit(moshi: Moshi, scheduler: o_2): a3_2 {
            val b = a3_2()
            (b.g as MutableList<Any?>).add(h_2(scheduler))
            (b.f as MutableList<Any?>).add(adapterFactory)
            (b.f as MutableList<Any?>).add(vx.a_2(moshi))
            b.b = false
            val baseUrl = tm.c_2.k("https://dev.service.example")
            val pathSegments = baseUrl.f
            // An empty last path segment means the URL ends in '/'. Relative endpoint paths need
            // that.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            b.e = baseUrl
            return b
        }
    }
}
