/*
 * Fetches Compose UI's node constructor and its node setters once, when the object is first used,
 * through the ComposeInternals Java accessors. Each is cast to a Kotlin function type with an Any
 * receiver, so lowered code can call them on a node.
 */
package composenode

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import composables.ComposeInternals

/**
 * The UI node factory and setters of Compose UI (androidx.compose.ui.node.ComposeUiNode), for
 * already-lowered code.
 */
@Suppress("UNCHECKED_CAST")
object ComposeUiNode {
    /**
     * The node this returns is the receiver that the setters below take.
     */
    val Constructor: () -> Any = ComposeInternals.uiNodeConstructor() as () -> Any
    val SetMeasurePolicy: Any.(MeasurePolicy) -> Unit = ComposeInternals.setMeasurePolicy() as Any.(MeasurePolicy) -> Unit
    val SetResolvedCompositionLocals: Any.(CompositionLocalMap) -> Unit =
        ComposeInternals.setResolvedCompositionLocals() as Any.(CompositionLocalMap) -> Unit
    val SetCompositeKeyHash: Any.(Int) -> Unit = ComposeInternals.setCompositeKeyHash() as Any.(Int) -> Unit
    val SetModifier: Any.(Modifier) -> Unit = ComposeInternals.setModifier() as Any.(Modifier) -> Unit
}
