package app.files

import android.content.Context

/**
 * The path of the shared module's preferences DataStore file in the app's files folder; kind tells
 * the call sites apart.
 */
class DataStorePathProducer(private val context: Context, val kind: Int) : () -> String {
    override fun invoke(): String = context.filesDir.resolve("datastore/shared.preferences_pb").absolutePath
}
