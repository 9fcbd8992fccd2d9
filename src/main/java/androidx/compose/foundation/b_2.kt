/*
 * Builds a clickable modifier whose indication reacts to that click's own presses. A remembered
 * MutableInteractionSource is handed to both the indication and the ClickableElement, so
 * interactions the clickable emits reach the indication.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlin.jvm.internal.Lambda

class b_2(
    val e: Indication,
    val I: Boolean,
    val L: String?,
    val M: Role?,
    val S: () -> Unit
) : Lambda<Modifier>(3), @Composable (Modifier) -> Modifier {
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one source across recompositions, so interactions in progress are not
        // lost when the lambda runs again.
        val interactionSource = remember { MutableInteractionSource() }
        return Modifier.indication(interactionSource, e).then(
            ClickableElement(interactionSource, null, I, L, M, S)
        )
    }
}
