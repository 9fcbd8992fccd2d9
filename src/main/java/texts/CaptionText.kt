/*
 * Draws one Text in the Material caption style, run through invokeComposable with the caller's
 * composer.
 */
package texts

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import composables.invokeComposable

/** A caption line, called from already-lowered code. */
fun CaptionText(changed: Int, composer: Composer, text: String) =
    invokeComposable(composer, 0) {
        Text(text, style = MaterialTheme.typography.caption)
    }
