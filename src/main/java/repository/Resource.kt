package repository

/**
 * A loaded value with its load state: Loading (maybe with data already known), Success, or Error
 * with its cause.
 */
sealed class Resource<out T>(val data: T?) {
    class Loading<out T>(data: T? = null) : Resource<T>(data)
    class Success<out T>(data: T) : Resource<T>(data)
    class Error<out T>(val error: Throwable, data: T? = null) : Resource<T>(data)

    companion object {
        fun <T> loading(data: T? = null): Resource<T> = Loading(data)
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(error: Throwable, data: T? = null): Resource<T> = Error(error, data)
    }
}
