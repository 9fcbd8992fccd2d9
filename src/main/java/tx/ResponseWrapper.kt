package tx

/**
 * The outcome of a request as the screens check it: the raw HTTP answer's status.
 */
class ResponseWrapper(val raw: Raw) {

    class Raw(val code: Int) {
        fun isSuccessful(): Boolean = code in 200..299
    }
}
