package storage

import android.content.Context
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import ioutil.IoUtils
import util.CoroutineContextProvider

/**
 * The app's files under its cache folder.
 */
class FileStorage(
    val context: Context,
    val ioUtils: IoUtils,
    val database: CoyoDatabase,
    val sharedPrefsStorage: SharedPrefsStorage,
    val coroutineCtx: CoroutineContextProvider
)
