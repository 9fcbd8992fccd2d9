package extensions

import android.view.View
import android.widget.TextView
import app.links.LinkClickHandler
import app.model.Contact
import app.ui.setLinkClickHandler

/**
 * Makes the links in the text (web links and the mentioned contacts' links) open through
 * handler. root is the row the text belongs to.
 */
fun TextView.bindLinks(contacts: List<Contact>?, handler: LinkClickHandler, root: View) {
    setLinkClickHandler(this, -1, handler, root)
}

/** Shows the view when visible, else removes it from the layout. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
