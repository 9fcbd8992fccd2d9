package com.quaranix.messenger.android.people

import android.app.Activity
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lets the main thread draw frames: posted animation and layout work runs. */
fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** The activity's options menu as the system builds and prepares it before showing it. */
fun optionsMenu(activity: Activity): Menu = PopupMenu(activity, View(activity)).menu.also {
    activity.onCreateOptionsMenu(it)
    activity.onPrepareOptionsMenu(it)
}

/** Every semantics node under a Compose root, the root first. */
fun semanticsTree(root: ViewRootForTest): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    return walk(root.semanticsOwner.unmergedRootSemanticsNode)
}

/** A Compose screen's nodes read through its semantics, as an accessibility service sees them. */
class ComposeScreen(private val activity: Activity) {

    fun nodes(): List<SemanticsNode> {
        frames()
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return roots(activity.window.decorView).flatMap(::semanticsTree)
    }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun has(text: String) = nodes().any { text in texts(it) }

    /** The node that can be clicked or typed into and shows text itself or in its content. */
    fun node(text: String, action: Any = SemanticsActions.OnClick): SemanticsNode = nodes().first { node ->
        node.config.contains(action as androidx.compose.ui.semantics.SemanticsPropertyKey<*>) &&
            (text in texts(node) || node.children.any { c -> text in texts(c) || c.children.any { text in texts(it) } })
    }

    fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    fun type(label: String, value: String) {
        node(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        frames()
    }
}
