package base

import android.media.MediaRecorder

/**
 * Creates a screen's helper object on first use; kind picks which.
 */
class DefaultInstanceFactory(private val kind: Int) : () -> Any {
    @Suppress("DEPRECATION")
    override fun invoke(): Any = when (kind) {
        9 -> MediaRecorder()
        else -> throw IllegalArgumentException("Unknown instance kind $kind")
    }
}
