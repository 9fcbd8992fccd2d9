/*
 * A zero-argument function over a foreground style: kind 0 yields its alpha, any other kind yields
 * the style itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui.brush

import androidx.compose.ui.text.style.TextForegroundStyle as BrushStyleSource

internal class BrushValueGetter(val source: BrushStyleSource, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> source.alpha
            else -> source
        }
    }
}
