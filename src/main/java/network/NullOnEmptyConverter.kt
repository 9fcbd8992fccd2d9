package network

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * An empty body converts to null; any other body goes to the delegate.
 */
class NullOnEmptyConverter(private val delegate: Converter<ResponseBody, Any>) : Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? =
        if (value.contentLength() == 0L) null else delegate.convert(value)
}
