/*
 * Holds the settings screen's state: screenState, a single-event holder that starts at SETTINGS;
 * the translated titles and subtitles the screen binds to; and the logout call. Logout runs as an
 * Rx chain kept in disposables, and coroutines launched in this scope are children of job.
 * onCleared ends both.
 */
package com.quaranix.messenger.android.feature.settings

import com.quaranix.JoDi.engage.android.R
import app.search.filter.ContactDao
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import repository.TranslationsRepository
import settingsui.SettingsScreenType
import app.storage.SharedPrefsStorage
import usecase.LogoutUseCase
import util.MixpanelManager
import app.analytics.SingleLiveEvent
import viewmodel.ViewModelBase
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(
    contactDao: ContactDao,
    val sharedPrefsStorage: SharedPrefsStorage,
    val mainThreadScheduler: Scheduler,
    private val logoutUseCase: LogoutUseCase,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsRepository,
    val mixpanelManager: MixpanelManager
) : ViewModelBase(translationsRepository), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * It is a var because onCleared swaps in a fresh Job; coroutineContext reads this field on
     * every access, so later launches use the new one.
     */
    var job: CompletableJob = Job()

    val disposables = CompositeDisposable()

    val screenState: SingleLiveEvent<SettingsScreenType> = SingleLiveEvent<SettingsScreenType>().apply {
        value = SettingsScreenType.SETTINGS
    }

    val title = stringLiveData(R.string.settings_title)
    val generalSettingsTitle = stringLiveData(R.string.general_settings_title)
    val advancedSettingsTitle = stringLiveData(R.string.advanced_settings_title)
    val pushNotificationsTitle = stringLiveData(R.string.settings_push_notifications_title)
    val pushNotificationsSubtitle = stringLiveData(R.string.settings_push_notifications_subtitle)
    val pushDisabledMessage = stringLiveData(R.string.settings_push_disabled_message)
    val securityTitle = stringLiveData(R.string.settings_security_title)
    val securitySubtitle = stringLiveData(R.string.settings_security_subtitle)
    val contentLanguageTitle = stringLiveData(R.string.settings_content_language_title)
    val contentLanguageSubtitle = stringLiveData(R.string.settings_content_language_subtitle)

    /**
     * The sign-out row: the server session ends and the tokens and local data are cleared, then
     * LOGOUT goes to the screen, which opens the sign-in.
     */
    fun logout() {
        disposables.add(logoutUseCase.logout()
            .observeOn(mainThreadScheduler)
            .subscribe({ screenState.value = SettingsScreenType.LOGOUT }, {}))
    }

    override fun onCleared() {
        job.cancel()
        job = Job()
        // Clearing disposes a pending logout, so LOGOUT is not set after the view model is
        // cleared.
        disposables.clear()
    }
}
