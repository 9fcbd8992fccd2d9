/*
 * Maps one input to one output for each kind: flag checks on picker rows, URL and text clean-up, a
 * SQL search clause for contacts, wrappers for list items, logging of network results and errors,
 * and conversion of page and status values into subscription and transfer states. Each kind casts
 * its input to the type it expects, so passing the wrong type throws ClassCastException.
 */
package sharetarget

import app.util.escapeLikeWildcards
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.Channel
import com.quaranix.messenger.android.io.persistence.data.Page
import io.reactivex.Observable
import logging.AppLogger
import model.ChannelSummary
import model.ChannelSummaryItem
import model.ProfileWrapper
import model.ShareItem
import model.ShareTarget
import evtaria.PageItem
import repository.Resource
import status.StatusHolder
import status.StatusType
import subscription.SubscriptionState
import transfer.CancelledStatus
import transfer.FailedStatus
import app.messaging.IdleStatus
import app.messaging.LoadingStatus
import retrofit2.Response
import util.UrlUtils
import wrapper.ShareItemWrapper

/**
 * One function object that serves several small mappings; [kind] selects which one runs.
 */
class ShareUiMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> !(value as SenderItem).checked
        1 -> !(value as SenderItem).comitted
        2 -> {
            (value as RecyclerView).scrollToPosition(0)
            Unit
        }
        // A null list throws NullPointerException instead of being passed on.
        3 -> (value as List<*>?)!!
        4 -> UrlUtils.isValidIpv4(value as String)
        5 -> {
            val str = value as String
            if (str.indexOf("://") == -1) "https://" + str else str
        }
        // Gives 0 when the wrapper or its profile is null; kind 7 likewise gives false in that
        // case.
        6 -> (value as ProfileWrapper?)?.profile?.id ?: 0
        7 -> (value as ProfileWrapper?)?.profile?.enabled == true
        8 -> (value as SenderItem).sender.displayName ?: ""
        9 -> ShareItemWrapper(value as ShareItem)
        10 -> Unit
        11 -> (value as Channel) != Channel.empty()
        12 -> (value as String).trim()
        13 -> (value as String).isNotBlank()
        // Builds a WHERE fragment that matches the term anywhere in displayName, jobTitle,
        // department or slug, with backslash declared as the LIKE escape character; a term a"b
        // ends up as a""b inside each pattern.
        14 -> {
            // Double quotes are escaped so the term stays inside its string literal
            val str = (value as String).replace("\"", "\"\"").escapeLikeWildcards()
            "((displayName LIKE \"%$str%\" ESCAPE '\\') OR (jobTitle LIKE \"%$str%\" ESCAPE '\\') OR (department LIKE \"%$str%\" ESCAPE '\\') OR (slug LIKE \"%$str%\" ESCAPE '\\'))"
        }
        15 -> ChannelSummaryItem(value as ChannelSummary)
        16 -> {
            val response = value as Response<*>
            if (response.raw().isSuccessful) {
                AppLogger.debug("Success", response)
            }
            Unit
        }
        17 -> {
            AppLogger.error(value as Throwable)
            Unit
        }
        18 -> Unit
        // Turns an HTTP result into an Observable: success emits one Unit, and failure becomes an
        // error whose message is the error body text, or null when there is none.
        19 -> {
            val response = value as Response<*>
            if (response.raw().isSuccessful) {
                Observable.just(Unit)
            } else {
                Observable.error<Unit>(RuntimeException(response.errorBody()?.string()))
            }
        }
        20 -> PageItem(value as Page)
        21 -> {
            (value as RecyclerView).scrollToPosition(0)
            Unit
        }
        // autoSubscribed is tested first, so a page flagged both ways maps to AUTOSUBSCRIBED, and
        // null data maps to UNSUBSCRIBED.
        22 -> {
            val page = (value as Resource<*>).data as Page?
            if (page != null && page.autoSubscribed) {
                SubscriptionState.AUTOSUBSCRIBED
            } else if (page != null && page.subscribed) {
                SubscriptionState.SUBSCRIBED
            } else {
                SubscriptionState.UNSUBSCRIBED
            }
        }
        23 -> Unit
        24 -> value as String
        25 -> Unit
        26 -> {
            val error = value as Throwable
            AppLogger.report(error.localizedMessage, error)
            Unit
        }
        27 -> (value as ChannelResponse).id
        28 -> (value as ShareTarget).hidden == false
        else -> when ((value as StatusHolder?)?.status) {
            // Every kind not matched above lands here: UNKNOWN is treated as a retryable failure
            // like FAILED, and a null holder or any other status becomes FATAL.
            StatusType.IDLE -> IdleStatus
            StatusType.LOADING -> LoadingStatus()
            StatusType.FAILED -> FailedStatus.RETRYABLE
            StatusType.CANCELLED -> CancelledStatus
            StatusType.UNKNOWN -> FailedStatus.RETRYABLE
            else -> FailedStatus.FATAL
        }
    }
}
