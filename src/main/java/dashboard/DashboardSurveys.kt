package dashboard

import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the employee surveys open to the user into surveys (null when the server gives none). */
class SurveysLoadCoroutine(
    private val model: DashboardViewModel,
    private val surveys: MutableLiveData<Any?>,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        surveys.value = model.tokenRepository.loadSurveys()
    }
}

/** Kind 0: opens the first open survey's page; none open, nothing opens. */
class DashboardLiveDataHandler(private val fragment: DashboardFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val url = (value as? List<*>)?.firstNotNullOfOrNull { (it as? Map<*, *>)?.get("url") as? String } ?: return
        fragment.navigator.openUrl(url)
    }
}
