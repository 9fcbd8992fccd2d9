package app.handlers

import android.view.View

/** What a tap on a link in a text does, by kind: 6, a widget's "read more", does what a tap on its text does. */
class ClickHandler(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            6 -> view.performClick()
            else -> throw IllegalArgumentException("Unknown link kind $kind of $target")
        }
    }
}
