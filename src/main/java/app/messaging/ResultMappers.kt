/*
 * Bundles many small mapping functions in one class, picked by the kind number given at
 * construction. Each kind casts its argument to the type it expects and derives a value from it,
 * so passing a different type throws ClassCastException.
 */
package app.messaging

import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$Failed`
import com.quaranix.messenger.android.io.network.UploadCancelledException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.persistence.data.SavedBookMarkItem
import app.storage.NewsItem
import model.BlogArticle
import retrofit2.Response

import java.io.IOException

class ResultMappers(
    private val kind: Int
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as ItemHolder<String>).value
            1 -> (p1 as Set<String>).isNotEmpty()
            // Only checks the argument's type, then drops the Boolean and yields Unit.
            2 -> {
                p1 as Boolean
                Unit
            }
            3 -> (p1 as PreviewStatus) != PreviewStatus.SUCCESS
            // True for IO errors except a forced app update or a cancelled upload.
            4 -> ((p1 as IOException) !is AppUpdateForcedException && p1 !is UploadCancelledException)
            // Kinds 5 and 6 ignore their input's value: 5 maps any Exception to true, 6 maps
            // anything to false.
            5 -> {
                p1 as Exception
                true
            }
            6 -> false
            7 -> {
                p1 as Throwable
                `WebSocketResponse$Failed`
            }
            8 -> {
                p1 as Throwable
                PreviewStatus.FAILED
            }
            9 -> ChannelItem((p1 as SavedBookMarkItem), emptyList())
            10 -> (p1 as Response<List<HomeSection>>).isLastContentPage()
            11, 12, 13, 16, 17, 18, 19 ->(p1 as Response<*>).unwrapResponse()
            14 -> {
                val resp = p1 as Response<GooglePlacesResponse?>
                if (resp.raw().isSuccessful) {
                    // A successful status with no body maps to Empty, not Success; a failed status
                    // maps to Failure.
                    val body = resp.body()
                    if (body == null) Complete.Empty else Complete.Success(body)
                } else {
                    Complete.Failure(resp.toException())
                }
            }
            15 -> {
                val resp = p1 as Response<String?>
                if (resp.raw().isSuccessful) {
                    // The body is ignored here; only the HTTP status decides the result.
                    Completable.SuccessEmpty
                } else {
                    Completable.Failure(resp.toException())
                }
            }
            20,21 -> NewsItem(p1 as BlogArticle)
            22 -> (p1 as PageItemResponse).id
            23 -> (p1 as PageItemResponse).id
            // Keeps the text before the first semicolon, so "a;b" gives "a"; with no semicolon the
            // whole string is returned.
            24, 25 -> (p1 as String).substringBefore(";")
            26 -> { (p1 as Set<String>) .contains("USE_MESSAGING") }
            27 -> { (p1 as Set<String>).contains("ACCESS_COLLEAGUE_LIST") }
            28 -> { (p1 as Set<String>).contains("ACCESS_NOTIFICATIONS") }
            else -> {
                // Every other kind lands here: the channel and group come from the first row, and
                // the contacts come from every row in order.
                val list = p1 as List<ChannelWithContact>
                if (list.isEmpty()) ChannelsWithContacts.EMPTY
                else ChannelsWithContacts(
                    list.first().channel,
                    list.map { it.contact },
                    list.first().group
                )
            }
        }
    }
}
