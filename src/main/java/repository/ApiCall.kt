package repository

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs one API call and gives its answer as a Resource: Success with the body, or Error with the
 * failed answer (HttpException) or the transport failure. known is kept as the data of an Error.
 */
suspend fun <T : Any> apiCall(known: T? = null, call: suspend () -> Response<T>): Resource<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(HttpException(response), known)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Resource.error(e, known)
}
