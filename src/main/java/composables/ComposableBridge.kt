package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/*
 * The bridge between already-lowered Compose code, which takes the composer as an argument, and
 * Compose source. Lowered content is a function of (composer, changed flags).
 */

/** Lowered content as the composable lambda that setContent takes. */
@Suppress("UNCHECKED_CAST")
fun ComposableContent(tracked: Boolean, key: Int, content: (Composer, Int) -> Unit): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, content) as @Composable () -> Unit

/** Lowered content as a lambda remembered in composer under key. */
fun rememberComposableLambda(key: Int, content: (Composer, Int) -> Unit, composer: Composer): ComposableLambda =
    composableLambda(composer, key, true, content)

/** Runs composable content on an explicit composer. */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
