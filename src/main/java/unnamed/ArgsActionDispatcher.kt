/*
 * Runs one of four callbacks chosen by a selector against three captured values, casting each slot
 * to the type the branch needs. Three branches forward to a listener, navigator or callback and
 * return Unit; the last reads two stored longs and returns a TimeRange or null.
 */
package unnamed

import c2.q3_2

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import com.quaranix.messenger.android.io.persistence.data.FileDetails

import dg.TimeRange
import dg.TimeRangePreferences

import sharetarget.SearchQueryListener

/**
 * The three slots are untyped, and their meaning depends on selector: list, listener and query;
 * fragment, activity and file details; link, callback and category name; or preferences and two
 * keys.
 */
class ArgsActionDispatcher(
    val selector: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : () -> Any? {
    override fun invoke(): Any? {
        val fp = first
        val sp = second
        val tp = third
        when (selector) {
            0 -> {
                val results = fp as List<*>
                val searchListener = sp as SearchQueryListener
                val query = tp as q3_2<*>
                // The listener is not notified when the result list is empty.
                if (!results.isEmpty()) {
                    searchListener.onSearchQueryChanged(query.value as String)
                }
                return Unit
            }
            1 -> {
                val fragment = fp as CommentsFragment
                val activity = sp as FileDetailsActivity
                val attachedItem = tp as FileDetails
                val navigator = fragment.navigator()
                val targetType = attachedItem.targetType
                val id = attachedItem.id
                // Opens whatever the file details point to, by target type and id, with the
                // activity as context.
                navigator.openTarget(activity, targetType, id)
                return Unit
            }
            2 -> {
                val link = fp as LaunchpadLink
                val onLinkClick = sp as (LaunchpadLink, String) -> Any?
                val categoryName = tp as String
                // Links without a url never reach the callback.
                if (link.url != null) {
                    // A favorite link in My favorites gives favorites; a favorite link in another
                    // category owned personally gives personal; everything else gives company.
                    val kind = when {
                        link.isFavorite && categoryName == "My favorites" -> "favorites"
                        link.ownerType == "personal" -> "personal"
                        else -> "company"
                    }
                    onLinkClick.invoke(link, kind)
                }
                return Unit
            }
            else -> {
                val timeRangePreferences = fp as TimeRangePreferences
                val key1 = sp as String
                val key2 = tp as String
                // Long.MIN_VALUE stands for a missing key, so a stored value equal to it is
                // treated as missing too.
                val firstValue = timeRangePreferences.preferences.getLong(key1, Long.MIN_VALUE)
                val secondValue = timeRangePreferences.preferences.getLong(key2, Long.MIN_VALUE)
                return when {
                    // null is returned when both values are negative or when either key is
                    // missing.
                    firstValue == Long.MIN_VALUE || secondValue == Long.MIN_VALUE ||
                        (firstValue < 0L && secondValue < 0L) -> {
                        // For example, -5 and 10 give TimeRange(-5, 10), while -1 and -2 give
                        // null.
                        null
                    }
                    else -> TimeRange(firstValue, secondValue)
                }
            }
        }
    }
}
