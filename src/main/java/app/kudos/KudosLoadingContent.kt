/*
 * Shows a blocking loading overlay inside an animated visibility transition. A full-size box
 * tinted black at half opacity covers whatever is beneath it, and a progress spinner in the app's
 * action color sits at its center.
 */
package app.kudos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.quaranix.JoDi.engage.android.R

object KudosLoadingContent {

    // Dimmed full-screen overlay with a progress indicator; the no-op click handler keeps touches from reaching the content below.
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // fillMaxSize comes before background and clickable, so both the tint and the
        // touch-swallowing area span the whole parent.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = remember { {} }
                ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is passed, so the spinner is indeterminate.
            CircularProgressIndicator(
                color = colorResource(id = R.color.action_color),
                strokeWidth = 4.dp
            )
        }
    }
}
