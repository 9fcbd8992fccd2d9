package com.quaranix.messenger.android.feature.terms

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import consent.AcceptState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.error.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.plusAssign
import app.storage.SharedPrefsStorage
import util.CoroutineContextProvider
import web.WebViewUtils
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for saving the state of [AcceptTermsActivity], Which will persist across some
 * activity lifecycle events like device rotation.
 * @param sharedPrefsStorage Instance of [SharedPrefsStorage]
 * @param apiScheduler [Scheduler]
 * @param webViewUtils Instance of [WebViewUtils]
 * @param coyoApiInterface Instance of [CoyoApiInterface]
 * @param errorHandler Instance of [ErrorHandler]
 * @param coroutineContextProvider Instance of [CoroutineContextProvider]
 * @param resources Instance of [Resources]
 */
class AcceptTermsViewModel(
    private val sharedPrefsStorage: SharedPrefsStorage,
    apiScheduler: Scheduler,
    webViewUtils: WebViewUtils,
    private val coyoApiInterface: CoyoApiInterface,
    private val errorHandler: ErrorHandler,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val resources: Resources
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.provide() + Job()

    private val disposables = CompositeDisposable()

    /**
     * This starts as the waiting state, which the activity ignores, until the stored flag emits.
     */
    val acceptState: MutableLiveData<AcceptState> = MutableLiveData<AcceptState>().apply { value = AcceptState.ACCEPT_TERMS }
    /**
     * This placeholder gives the observer a value to render before the request completes.
     */
    val terms: MutableLiveData<TermsResponse> = MutableLiveData<TermsResponse>().apply { value = TermsResponse.EMPTY }

    /**
     * Both subscriptions start with the ViewModel, so terms are fetched once per ViewModel and not
     * again on rotation.
     */
    init {
        // The result arrives on the apiScheduler thread, hence postValue; setValue off the main
        // thread throws. On error, terms keeps its last value.
        disposables += coyoApiInterface.terms()
            .subscribeOn(apiScheduler)
            .subscribe({ terms.postValue(it) }, { errorHandler.handle(it) })

        // Follows the stored flag telling whether accepting the terms is still required
        disposables += sharedPrefsStorage.rxPreferences.getBoolean("system_wide_terms_required")
            .asObservable()
            .flatMap { required ->
                Observable.just(if (required) AcceptState.ACCEPT_TERMS else AcceptState.TERMS_ACCEPTED)
            }
            .subscribe({ acceptState.postValue(it) }, { errorHandler.handle(it) })
    }

    override fun onCleared() {
        // Disposing both subscriptions stops any further posts once the ViewModel is gone.
        disposables.clear()
    }
}
