package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Bridge for already-lowered code that holds the composer explicitly: runs composable content
 * (library composables included) with that composer. Once compiled, a composable lambda is a
 * function of the composer and the changed flags, which is how it is invoked here.
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
