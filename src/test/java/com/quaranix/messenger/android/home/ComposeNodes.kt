/*
 * ComposeNodes is a test helper that reads the Compose semantics of a ComposeView. Every public
 * read goes through all(), which first idles the main looper for 20 ms so pending recompositions
 * run. It then walks the semantics tree from the view's first child. Nodes are found by test tag;
 * text reads join a node's text parts, and tap invokes the node's click action.
 */
package com.quaranix.messenger.android.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quaranix.messenger.android.people.semanticsTree
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The Compose nodes of a ComposeView on screen: their test tags, texts and taps; frames advance on each read. */
class ComposeNodes(private val view: ComposeView) {

    private fun all(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // If the first child is not yet a ViewRootForTest, an empty list is returned instead of
        // failing, so waits can keep polling.
        return semanticsTree(view.getChildAt(0) as? ViewRootForTest ?: return emptyList())
    }

    private val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)

    val texts: List<String>
        get() = all().mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    fun text(tag: String): String? = all().firstOrNull { it.tag == tag }?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun tap(tag: String) {
        // first throws if no node has the tag, and the config lookup throws if the node has no
        // click action.
        all().first { it.tag == tag }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
