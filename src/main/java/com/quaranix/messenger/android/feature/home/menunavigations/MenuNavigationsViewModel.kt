/*
 * Backs the side menu with translated labels for its entries, flags that decide whether saved
 * items and events show, and a sign-out action. Sign-out runs an Rx chain held in a
 * CompositeDisposable, and a Job backs the CoroutineScope. onCleared tears both down. The loading
 * event turns true as sign-out starts and false once the chain ends, whether it succeeds or fails.
 */
package com.quaranix.messenger.android.feature.home.menunavigations

import app.search.filter.ContactDao
import bd.ObserverWrapper
import io.reactivex.disposables.CompositeDisposable
import com.quaranix.JoDi.engage.android.R
import hg.TranslationsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.feed.BaseViewModel
import app.feed.FeatureManager
import app.analytics.SingleLiveEvent
import app.storage.SharedPrefsStorage
import io.reactivex.Scheduler

class MenuNavigationsViewModel(
        private val contactDao: ContactDao,
        private val sharedPrefsStorage: SharedPrefsStorage,
        private val mainThreadScheduler: Scheduler,
        private val logoutUseCase: ObserverWrapper,
        private val featureManager: FeatureManager,
        private val coroutineCtx: CoroutineContext,
        private val translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository), CoroutineScope {

    private var job = Job()
    private val disposables = CompositeDisposable()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    override fun onCleared() {
        job.cancel()
        // A fresh Job replaces the cancelled one so coroutineContext stays usable after clearing.
        // clear() likewise leaves the container reusable.
        job = Job()
        disposables.clear()
    }

    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply {
        value = false
    }

    val pagesTitle = translationLiveData(R.string.pages_title)

    val communitiesTitle = translationLiveData(R.string.communities_title)

    val savedItemsTitle = translationLiveData(R.string.stories_saved_items)

    val eventLabel = translationLiveData(R.string.event_label)

    val settingsTitle = translationLiveData(R.string.settings_title)

    /** Saved items follow the server's bookmark switch, events the user's permission to see them. */
    val savedItemsEnabled: Boolean get() = featureManager.isBookmarkEnabled()

    /**
     * This is re-read on every access, so a change to the stored permissions shows at the next
     * check.
     */
    val eventsEnabled: Boolean get() = sharedPrefsStorage.permissions().contains("ACCESS_EVENTS")

    val signOutButton = translationLiveData(R.string.menu_sign_out_button)

    /**
     * This is a plain string read once at construction, unlike the observable labels above.
     */
    val menuTitle = translationsRepository.getString(R.string.tab_menu_title)

    /**
     * Signs out: the server session ends, the tokens and local data are cleared, then
     * onSignedOut runs on the main thread (the screen goes back to the sign-in).
     */
    fun signOut(onSignedOut: () -> Unit) {
        loading.value = true
        // The subscription is kept in disposables so onCleared cancels it; after that neither
        // callback runs and loading stays true. A failed logout only resets loading: onSignedOut
        // is skipped and the error goes no further.
        disposables.add(logoutUseCase.logout()
            .observeOn(mainThreadScheduler)
            .subscribe({
                loading.value = false
                onSignedOut()
            }, { loading.value = false }))
    }
}
