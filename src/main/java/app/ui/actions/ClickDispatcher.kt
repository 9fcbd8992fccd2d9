package app.ui.actions

import android.view.View
import app.timeline.ComposerHeaderViewHolder

/**
 * A click listener whose kind picks the action that target runs.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            22 -> (target as ComposerHeaderViewHolder).onClickKudosCreate.onClickKudosCreate()
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
