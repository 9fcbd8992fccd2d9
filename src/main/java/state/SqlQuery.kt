package state

import com.quaranix.messenger.android.feature.home.news.Blockable
import com.quaranix.messenger.android.feature.home.news.TimelineDetailsState

/**
 * Start values of the details screens' queries.
 */
object SqlQuery {
    /** Before anything is loaded. */
    fun initialState(): TimelineDetailsState = Blockable.Initial
}
