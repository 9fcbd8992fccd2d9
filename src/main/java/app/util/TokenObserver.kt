package app.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * Keeps token held for the attachments while owner lives and releases it when owner is destroyed.
 */
class TokenObserver(
    val token: ReleaseToken,
    owner: LifecycleOwner,
    val attachments: List<Attachment>
) : DefaultLifecycleObserver {

    init {
        token.released.set(false)
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        token.released.set(true)
        owner.lifecycle.removeObserver(this)
    }
}
