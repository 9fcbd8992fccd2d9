package home

import com.quaranix.messenger.android.feature.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks the home screen to redraw its tab badges from the current counts. */
class BadgeRefreshCoroutine(private val model: HomeViewModel, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.navigationUpdates.postValue(Unit)
    }
}
