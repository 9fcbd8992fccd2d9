package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Lowered content (composer, change flags) as a composable lambda under key. */
fun ComposableBlock(tracked: Boolean, key: Int, content: (Composer, Int) -> Unit): ComposableLambda =
    composableLambdaInstance(key, tracked, content)
