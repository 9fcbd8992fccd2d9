/*
 * Prepares a Retrofit builder with RxJava2 call adapters on the given scheduler, the wrapping
 * converter ahead of Moshi, and a fixed base URL. It returns the builder unbuilt.
 */
package network

import com.squareup.moshi.Moshi

import io.reactivex.Scheduler
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class RetrofitProvider {

    companion object {
        val adapterFactory = ResponseConverterFactory()

        fun createRetrofit(moshi: Moshi, scheduler: Scheduler): Retrofit.Builder {
            val b = Retrofit.Builder()
            b.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            // Added before Moshi, so Retrofit asks it first and its delegate lookup resolves to
            // the Moshi converter.
            b.addConverterFactory(adapterFactory)
            b.addConverterFactory(MoshiConverterFactory.create(moshi))
            b.validateEagerly(false)
            val baseUrl = "https://dev.intranet.example".toHttpUrl()
            val pathSegments = baseUrl.pathSegments
            // Throws IllegalArgumentException unless the URL ends in a slash, since relative
            // endpoint paths resolve against it.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            b.baseUrl(baseUrl)
            return b
        }
    }
}
