package app.news

/** A step of loading an article's widgets: Loading, the items loaded (OtherData or Data), or an Error. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    class OtherData<out T>(val record: T) : Resource<T>()
    class Data<out T>(val record: T) : Resource<T>()
    class Error(val error: Throwable) : Resource<Nothing>()
}
