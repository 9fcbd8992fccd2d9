package ui.brush

import actions.ActionCallback

class BrushValueGetter(val source: BrushStyleSource, val kind: Int) :
    ActionCallback {
    override fun invoke(): Any {
        // Kind 0 yields the alpha; every other kind yields the source itself.
        return when (kind) {
            0 -> source.alpha
            else -> source
        }
    }
}
