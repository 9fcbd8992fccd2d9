package app.kudos

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.compose.composeWith
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

class TopAppBarContent(
    val state: (String, String, List<ContactItem>, List<Any>) -> Unit,
    val titleState: State<*>,
    val recipientState: State<*>,
    val model: CreateKudosViewModel,
    val isEnabled: Boolean,
    val messageState: State<*>,
    val sendState: State<*>,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When changed masked with 0x11 equals 16 and the composer is skipping, only
        // skipToGroupEnd() runs and no bar content is emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer
            composerImpl.startReplaceGroup(1623352612)
            // messageState and sendState are not checked here, so a change to them alone keeps the
            // stored handler.
            val invalid = composerImpl.changed(state) or composerImpl.changed(titleState) or
                composerImpl.changed(recipientState) or composerImpl.changedInstance(model)
            // Remembered click handler, recreated when its inputs change.
            var remembered = composerImpl.rememberedValue()
            // The handler is rebuilt when a tracked input changed or the slot holds Composer.Empty.
            // Otherwise the stored instance is reused.
            if (invalid || remembered === Composer.Empty) {
                remembered = TopAppBarActionHandler(state, model, messageState, titleState, recipientState)
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composerImpl.endReplaceGroup()
            val enabled = isEnabled
            val content = composableLambda(composerImpl, 547256754, true, TopAppBarActionContent(enabled, sendState))
            composeWith(composerImpl, 0) {
                IconButton(
                    onClick,
                    Modifier,
                    enabled,
                    content = content as @Composable () -> Unit
                )
            }
        }
        return Unit
    }
}
