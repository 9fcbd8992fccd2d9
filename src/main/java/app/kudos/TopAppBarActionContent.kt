package app.kudos

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import com.quaranix.JoDi.engage.android.R

/**
 * The label of the top bar's post action: the post text, in the action colour while posting is
 * possible.
 */
fun TopAppBarActionContent(enabled: Boolean, sendState: State<*>): @Composable () -> Unit = {
    Text(
        text = (sendState.value as CreateKudosUiModel).post,
        color = colorResource(if (enabled) R.color.action_color else R.color.n200),
    )
}
