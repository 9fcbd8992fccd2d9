package views

import android.view.View

/**
 * Hands the clicked view to handler; kind names the clicking site.
 */
class HandlerClickListener(val kind: Int, private val handler: (Any?) -> Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        handler(view)
    }
}
