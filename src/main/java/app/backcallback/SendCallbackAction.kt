package app.backcallback

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composer as ContentComposer
import app.compose.composeWith
import kotlinx.coroutines.flow.Flow

internal class SendCallbackAction(
    val enabled: Boolean,
    val block: suspend (Flow<BackEventCompat>) -> Unit,
    val flagsA: Int,
    val flagsB: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The changed argument is ignored, and the result is always Unit.
     */
    override operator fun invoke(composer: Any?, changed: Any?): Any? {
        // Runs the content again for the given composer with the lowest flag bit set
        composeWith(composer as ContentComposer, flagsA or 1) { PredictiveBackHandler(enabled, block) }
        return Unit
    }
}
