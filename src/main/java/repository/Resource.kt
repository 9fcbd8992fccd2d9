package repository

/**
 * A loaded value with its load state: Loading (maybe with data already known), Success, or Error
 * with its cause.
 */
sealed class Resource<out T>(val data: T?) {
    val record: T? get() = data

    class Loading<out T>(data: T? = null) : Resource<T>(data)
    class Success<out T>(data: T) : Resource<T>(data)
    class Error<out T>(val error: Throwable, data: T? = null) : Resource<T>(data)

    /** The same state with transform applied to the data. */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Loading -> Loading(data?.let(transform))
        is Success -> Success(transform(data as T))
        is Error -> Error(error, data?.let(transform))
    }

    companion object {
        fun <T> loading(data: T? = null): Resource<T> = Loading(data)
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(error: Throwable, data: T? = null): Resource<T> = Error(error, data)
    }
}
