package network

import app.crash.CrashProxy
import app.datastore.SharedDataStore
import app.error.ErrorHandler
import app.messaging.TokenRefresher
import app.network.interceptors.CacheControlInterceptor
import app.network.interceptors.ClientHeaderInterceptor
import app.network.interceptors.CsrfCookieInterceptor2
import app.network.interceptors.DevHostInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.FailedRequestPathInterceptor
import app.network.interceptors.SafeLoggingInterceptor
import app.network.interceptors.ServerUrlInterceptor
import app.network.interceptors.TokenAuthInterceptor
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Scheduler
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The HTTP client and the API interfaces made from RetrofitProvider's builder. The client's
 * interceptors need the OnboardApiInterface (CSRF token, token refresh) that is made from the
 * same Retrofit, so Retrofit reaches the client through a call factory when a call is made.
 *
 * Interceptor order, outermost first:
 * - ClientHeaderInterceptor: the client headers go on every request, retries included; it reads a
 *   400 answer after ErrorResponseInterceptor and only logs what it can't parse.
 * - ErrorResponseInterceptor: every failure below becomes a 999 answer; an outdated client
 *   throws AppUpdateForcedException.
 * - DevHostInterceptor, then ServerUrlInterceptor: the placeholder host becomes the stored domain
 *   before the interceptors below compare the host with it.
 * - CsrfCookieInterceptor2 (web context) and TokenAuthInterceptor (api context): the session.
 * - FailedRequestPathInterceptor: sees the transport failures before they become 999 answers.
 * - SafeLoggingInterceptor: may proceed twice, which only an application interceptor may do.
 * - CacheControlInterceptor: a network interceptor, it rewrites the answer as the cache sees it.
 */
class HttpStack(
    sharedPrefsStorage: SharedPrefsStorage,
    errorHandler: ErrorHandler,
    crashProxy: CrashProxy,
    sharedDataStore: SharedDataStore,
    moshi: Moshi,
    scheduler: Scheduler,
    appName: String
) {
    private val jsonMoshi = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()

    val retrofit = RetrofitProvider.createRetrofit(jsonMoshi, scheduler)
        .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
        .callFactory { okHttpClient.newCall(it) }
        .build()

    val onboardApi: OnboardApiInterface = retrofit.create(OnboardApiInterface::class.java)

    val coyoApi: CoyoApiInterface = retrofit.create(CoyoApiInterface::class.java)

    val tokenRefresher = TokenRefresher(sharedPrefsStorage, onboardApi)

    val okHttpClient: OkHttpClient by lazy {
        val errorAdapter = jsonMoshi.adapter(ErrorResponse::class.java)
        OkHttpClient.Builder()
            .addInterceptor(ClientHeaderInterceptor(errorAdapter, appName))
            .addInterceptor(ErrorResponseInterceptor(errorAdapter))
            .addInterceptor(DevHostInterceptor(sharedPrefsStorage))
            .addInterceptor(ServerUrlInterceptor(sharedPrefsStorage))
            .addInterceptor(CsrfCookieInterceptor2(sharedPrefsStorage, onboardApi, errorHandler, sharedDataStore, Dispatchers.IO))
            .addInterceptor(TokenAuthInterceptor(sharedPrefsStorage, tokenRefresher, crashProxy, errorHandler))
            .addInterceptor(FailedRequestPathInterceptor(crashProxy))
            .addInterceptor(SafeLoggingInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)))
            .addNetworkInterceptor(CacheControlInterceptor())
            .build()
    }
}
