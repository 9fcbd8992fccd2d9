package app.messaging

import retrofit2.HttpException
import retrofit2.Response

/**
 * An unsuccessful response as the exception it stands for.
 */
fun Response<*>.toException(): Exception = HttpException(this)

/**
 * The body of a successful response; an unsuccessful one, or one without a body, throws.
 */
fun <T> Response<T>.unwrapResponse(): T {
    if (!raw().isSuccessful) {
        throw toException()
    }
    return body() ?: throw NullPointerException("Response from ${raw().request.url} has no body")
}

/** The result of a call that returns a value. */
sealed class Complete<out T> {
    object Empty : Complete<Nothing>()
    data class Success<T>(val value: T) : Complete<T>()
    data class Failure(val error: Exception) : Complete<Nothing>()
}

/** The result of a call that returns nothing. */
sealed class Completable {
    object SuccessEmpty : Completable()
    data class Failure(val error: Exception) : Completable()
}
