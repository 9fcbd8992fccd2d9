package i

import java.lang.ref.WeakReference

/** Keeps a listener of the given kind without keeping it alive. */
class WeakListener(listener: Any, val kind: Int) {
    val listener = WeakReference(listener)
}
