package text

import android.content.Context

/**
 * A text given by its string resource and format arguments, resolved where a context is at hand.
 */
class ResourceText(val args: Array<String>, val resId: Int) {
    fun resolve(context: Context): String = context.getString(resId, *args)
}
