/*
 * Holds the APIs, storage, dispatcher, error handler and other services that a sync needs, and
 * acts as the coroutine scope that launches SyncTask with itself.
 */
package app.messaging

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.squareup.moshi.JsonAdapter
import app.storage.SharedPrefsStorage
import app.error.ErrorHandler
import app.translation.TranslationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SyncScope(
    val apiInterface: CoyoApiInterface,
    val onboardApiInterface: OnboardApiInterface,
    val sharedPrefsStorage: SharedPrefsStorage,
    val coyoFirebaseDataService: CoyoFirebaseDataService,
    val dispatcher: CoroutineContext,
    val errorHandler: ErrorHandler,
    val sectionResponseAdapter: JsonAdapter<SectionData>,
    val jitTranslationRepository: TranslationService

): CoroutineScope{
    // A new job is created on every access
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()
   /**
    * Each call reads coroutineContext and so runs under a fresh Job on the dispatcher; with no
    * shared Job, there is nothing that cancels all launched syncs together.
    */
   fun launchSync(){
       launch (coroutineContext, block = SyncTask(this))
   }

}
