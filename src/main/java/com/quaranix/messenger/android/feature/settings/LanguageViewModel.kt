package com.quaranix.messenger.android.feature.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quaranix.JoDi.engage.android.R
import app.error.ErrorHandler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.LanguagesLoader
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import java.io.IOException
import repository.InvalidationTracker
import repository.SettingsRepository
import repository.TranslationsRepository
import app.storage.SharedPrefsStorage
import viewmodel.ViewModelBase
import kotlin.coroutines.CoroutineContext

class LanguageViewModel(
    context: Context,
    private val coroutineCtx: CoroutineContext,
    val sharedPrefsStorage: SharedPrefsStorage,
    val settingsRepository: SettingsRepository,
    val errorHandler: ErrorHandler,
    val invalidationTracker: InvalidationTracker,
    translationsRepository: TranslationsRepository
) : ViewModelBase(translationsRepository), CoroutineScope {
    /**
     * Recomputed on every access, so coroutines use whichever job is current at launch.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    var job: CompletableJob = Job()

    val results: MutableLiveData<List<LanguagesResponse>> = MutableLiveData()

    val title = stringLiveData(R.string.settings_content_language_title)

    /**
     * The screen's list is LanguagesLoader's: it posts the server's languages, labelled and the
     * user's marked; the list is read back on the main thread, after that post, for the screen to post again.
     */
    suspend fun SettingsRepository.getContentLanguages(): List<LanguagesResponse>? {
        try {
            LanguagesLoader(this@LanguageViewModel).load()
        } catch (e: IOException) {
            errorHandler.handle(e)
        }
        return withContext(Dispatchers.Main) { results.value }
    }

    /** Sends the chosen content language to the server as the user's language; stores it once the server took it. */
    fun selectLanguage(language: String) = launch {
        try {
            if (settingsRepository.updateUserLanguage(language)) sharedPrefsStorage.setContentLanguage(language)
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    /**
     * After cancelling, a fresh job is installed, so coroutineContext never hands out a cancelled
     * job.
     */
    override fun onCleared() {
        job.cancel()
        job = Job()
    }
}
