/*
 * Stores each step's result in the caller's Ref holders, so the caller can read them after this
 * suspend function returns.
 */
package app.timeline2

import androidx.lifecycle.t0_2
import app.model.PairDraft
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads both entry lists and publishes them combined, the default-dispatcher list first
suspend fun loadTimeline(
    fetchedRef: Ref.ObjectRef<List<Any>>,
    model: TimelineDetailsViewModel,
    loadedRef: Ref.ObjectRef<List<Any>>,
    timelineLiveData: t0_2<TimelineDetailsState>,
    item: PairDraft,
) {
    // The two withContext calls run one after the other, so the merge only starts once loadEntries
    // has returned.
    fetchedRef.element = withContext(model.dispatcher) {
        model.loadEntries(item)
    }
    loadedRef.element = withContext(Dispatchers.Default) {
        model.mergeEntries(item)
    }
    // The state's entries are loadedRef followed by fetchedRef: a loaded list of [b, c] and a
    // fetched list of [a] give [b, c, a].
    timelineLiveData.j(TimelineDetailsState(item, loadedRef.element + fetchedRef.element))
}
