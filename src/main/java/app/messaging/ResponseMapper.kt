/*
 * Hands a preview status answer's body on in an RxJava chain, using one shared mapper instance.
 */
package app.messaging

import com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/** Hands on a successful answer's body; any other answer fails with HttpException. */
class ResponseMapper private constructor() : Function<Response<PreviewStatusResponse>, PreviewStatusResponse> {
    /**
     * A successful answer whose body is null also throws HttpException.
     */
    override fun apply(response: Response<PreviewStatusResponse>): PreviewStatusResponse =
        response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)

    companion object {
        @JvmField
        val INSTANCE = ResponseMapper()
    }
}
