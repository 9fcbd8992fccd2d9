package app.messaging

import app.analytics.UniqueIdGenerator2
import java.security.SecureRandom
import app.storage.SharedPrefsStorage

/**
 * One SecureRandom is created per instance, at construction time.
 */
class UniqueIdProvider(private val sharedPrefsStorage: SharedPrefsStorage, private val uniqueable: UniqueIdGenerator2) {
    private val random: SecureRandom = SecureRandom()
}
