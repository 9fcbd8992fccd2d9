package events.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.composeWith
import composenode.ComposeUiNode
import composeui.materializeModifier
import layout.rowMeasurePolicy
import runtimeerrors.invalidApplier
import theme.AppTextStyles as TextStyles
import unnamed.setCompositeKeyHash
import updater.setNodeValue

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class EventTitle(
    val text: String,
    val color: Long
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // When the low two bits equal 2 and the composer is skipping, only skipToGroupEnd() runs.
        // Any other pattern runs the full body.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val vertical = Alignment.CenterVertically
            val arrangement = Arrangement.Center
            val padded = Modifier.padding(8.dp)
            val policy = rowMeasurePolicy(arrangement, vertical, composer, 54)
            val impl = composer
            val hash = impl.compoundKeyHash
            val locals = impl.currentCompositionLocalMap
            val node = materializeModifier(composer, padded)
            val constructor = ComposeUiNode.Constructor
            // The node is never set up unless the applier is an Applier.
            if (impl.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            setNodeValue(composer, policy, ComposeUiNode.SetMeasurePolicy)
            setNodeValue(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is set when inserting or when the stored value differs from hash. An
            // unchanged hash skips it.
            if (impl.inserting || impl.rememberedValue() != hash) {
                setCompositeKeyHash(hash, impl, hash, setHash)
            }
            setNodeValue(composer, node, ComposeUiNode.SetModifier)
            // The color is carried by the style, on top of TextStyles.body. The plain color
            // argument stays unset.
            composeWith(composer, 0) {
                Text(text, style = TextStyles.body.copy(color = Color(color.toULong())))
            }
            // Pairs with startReusableNode() above. Each one needs exactly one endNode().
            impl.endNode()
        }
        return Unit
    }

}
