package listeners

import android.view.View

/**
 * Runs action on each click; kind names the clicking site.
 */
class InvokeClickListener(val kind: Int, private val action: () -> Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
