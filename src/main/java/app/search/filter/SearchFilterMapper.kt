/*
 * Packs many small conversions into one function object, chosen by the mode fixed at construction.
 * The conversions include blank checks and trimming of search text, SQL LIKE clauses for contact
 * and channel search, defaults for missing channel data, and assembling ChannelData from loaded
 * permissions. Others build a five-second retry delay stream, refresh config, and format map
 * entries.
 */
package app.search.filter

import app.util.escapeLikeWildcards
import app.channel.ChannelItem
import app.channel.ChannelSummary
import app.channel.ChannelWithPermissions
import app.chat.ChannelData
import app.di.ConfigHolder
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Each mode casts its input to a different type, so passing the wrong kind of value fails with
 * ClassCastException.
 */
class SearchFilterMapper(val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            1 -> (p1 as String).isNotBlank()
            // The same term is matched anywhere in any of the three name columns. For example, a"b
            // becomes a""b inside each pattern.
            2 -> {
                // Double quotes are doubled so the term stays inside the quoted LIKE patterns
                val query = (p1 as String).replace("\"", "\"\"").escapeLikeWildcards()
                "(contact.firstName LIKE \"%$query%\" ESCAPE '\\' OR contact.lastName LIKE \"%$query%\" ESCAPE '\\' OR contact.displayName LIKE \"%$query%\" ESCAPE '\\')"
            }
            // Leading and trailing whitespace is removed, e.g. "  cat " becomes "cat".
            0, 3 -> (p1 as String).trim()
            4 -> (p1 as String).isNotBlank()
            5 -> {
                // Double quotes are doubled so the term stays inside the quoted LIKE pattern
                val query = (p1 as String).replace("\"", "\"\"").escapeLikeWildcards()
                "(channel.name LIKE \"%$query%\" ESCAPE '\\')"
            }
            6 -> (p1 as ChannelSummary?) ?: ChannelSummary.DEFAULT
            13 -> {
                val items = p1 as List<*>
                // An empty list gives ChannelItem.DEFAULT, and [a, b] gives a.
                if (items.isEmpty()) ChannelItem.DEFAULT else items[0] as ChannelItem
            }
            14 -> {
                val loaded = p1 as ChannelWithPermissions
                val channel = loaded.channel
                // The loaded channel is changed in place, then wrapped with an empty list.
                channel.detail = loaded.detail
                val permissions = loaded.permissions
                // The seven permission values are copied, in order, into a new
                // PermissionsResponse.
                channel.permissions = PermissionsResponse(
                    permissions.firstPermission,
                    permissions.secondPermission,
                    permissions.thirdPermission,
                    permissions.fourthPermission,
                    permissions.fifthPermission,
                    permissions.sixthPermission,
                    permissions.seventhPermission
                )
                ChannelData(channel, emptyList())
            }
            // Emits once after five seconds.
            15 -> Observable.timer(5, TimeUnit.SECONDS)
            // With Int.MAX_VALUE concurrency, each error's timer starts at once instead of waiting
            // behind earlier ones.
            16 -> {
                // Resubscribes five seconds after each error
                val retryDelay = SearchFilterMapper(mode = 15)
                (p1 as Observable<Throwable>).flatMap(
                    { error: Throwable -> retryDelay(error) as Observable<Long> },
                    Int.MAX_VALUE
                )
            }
            17 -> {
                (p1 as ConfigHolder).refreshConfig()
                // The result of refreshConfig is discarded.
                Unit
            }
            19 -> (p1 as CommunityItemResponse).id
            20, 21, 22, 23 -> p1 as Boolean
            24 -> (p1 as CharSequence).length == 0
            // Unlike mode 1, whitespace counts as content here, so " " gives true.
            27 -> (p1 as CharSequence).length > 0
            28 -> {
                // Key "a" with value 3 gives "a -$- 3", and a key that is not a String throws.
                val (key, value) = p1 as Map.Entry<*, *>
                "${key as String} -\$- $value"
            }
            // These modes ignore the input.
            7, 8, 9, 10, 11, 12, 18, 25, 26 -> Unit

            else -> (p1 as String).substringBefore(";")
        }
    }

}
