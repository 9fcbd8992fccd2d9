/*
 * Holds the state of the home screen: loading, terms and maintenance flags, the selected tab, tab
 * badges and titles, feature switches and translated accessibility texts. The init block
 * subscribes to the stored terms flag through Rx, maps error-handler errors onto maintenanceMode,
 * and recomputes loadingState whenever termsRequired or maintenanceMessage changes. Badge and
 * title values are lazy, so their sources are queried on first access. onCleared disposes the Rx
 * subscription.
 */
package com.quaranix.messenger.android.feature.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.AnalyticsTracker
import app.search.filter.ContactDao
import app.database.NewColleagueDao
import app.database.UnreadMessageCountDao
import app.error.ErrorHandler
import app.feed.BaseViewModel
import app.feed.FeatureManager
import app.firebase.FirebaseDataService
import app.homepage.HomeTab
import app.maintenance.MaintenanceInteractor
import repository.NotificationRepository
import repository.TranslationsRepository
import app.storage.SharedPrefsStorage
import com.quaranix.JoDi.engage.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

/**
 * Its coroutine scope combines the injected context with its own job, so coroutines launched here
 * are children of that job.
 */
class HomeViewModel(
    private val mainScheduler: Scheduler,
    private val coroutineCtx: CoroutineContext,
    private val viewModelErrorHandler: ErrorHandler,
    val sharedPrefsStorage: SharedPrefsStorage,
    val featureManager: FeatureManager,
    private val unreadMessageCountDao: UnreadMessageCountDao,
    val contactDao: ContactDao,
    private val maintenanceInteractor: MaintenanceInteractor,
    private val notificationRepository: NotificationRepository,
    coyoFirebaseDataService: FirebaseDataService,
    private val newColleagueDao: NewColleagueDao,
    private val mixpanelManager: AnalyticsTracker,
    private val translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository), CoroutineScope {

    private val loginState = MutableLiveData<Any>()
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    private val disposables = CompositeDisposable()

    /**
     * Starts false and is recomputed by the two sources added in init.
     */
    val loadingState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    val termsRequired = MutableLiveData<Boolean>().apply { value = false }
    val maintenanceMode = MutableLiveData<Boolean>().apply { value = false }

    val selectedTabEvents = MutableLiveData<Any>()
    val selectedTab = MutableLiveData<HomeTab>().apply { value = HomeTab.HOME }

    val unreadMessageCount by lazy {
        // A count of 0 maps to an empty string, so the tab shows no number; for example, 7 unread
        // messages show "7".
        unreadMessageCountDao.get().map { if (it > 0) it.toString() else "" }
    }

    val newColleagueCount by lazy {
        newColleagueDao.get().map { if (it > 0) it.toString() else "" }
    }

    val channelsBadge by lazy {
        contactDao.getGroupUnreadCount().map { if (it > 0) it.toString() else "" }
    }
    val notificationsBadge by lazy {
        // Maps to a drawable resource, with 0 meaning no dot is drawn; the profile badge follows
        // the same rule.
        notificationRepository.unreadNotificationCount.map { if (it > 0) R.drawable.shape_circle else 0 }
    }
    val profileBadge by lazy {
        featureManager.profileNotificationLevel.map { if (it) R.drawable.shape_circle else 0 }
    }

    /**
     * The stored title is read once, on first access; later changes to the stored value are not
     * seen.
     */
    val homeTabTitle by lazy { MutableLiveData(sharedPrefsStorage.getHomepageTitle()) }
    val channelsTabTitle by lazy { MutableLiveData(sharedPrefsStorage.getGroupfeedTitle()) }
    val contactsTabTitle by lazy { MutableLiveData(sharedPrefsStorage.getCoyomoTab()) }

    val maintenanceMessage by lazy { MutableLiveData<Any>(null) }

    /** Whether the tabs show badges (counts of unread messages, new colleagues, notifications). */
    val badgesEnabled = MutableLiveData(true)

    // Which tabs the server's features turn on.
    val feedsEnabled = MutableStateFlow(featureManager.isFeedsEnabled())
    val channelsEnabled = MutableStateFlow(featureManager.isChannelsEnabled())
    val searchEnabled = MutableStateFlow(featureManager.isSearchEnabled())
    val contactsEnabled = MutableStateFlow(featureManager.isContactsEnabled())

    val globalStringProvider = translationsRepository
    val analyticsTracker = mixpanelManager

    // The session and the data that change what the home screen shows; each emits on a change.
    val sessionManager = SessionManager(sharedPrefsStorage)
    val navigationUpdates = MutableLiveData<Unit>()
    val featureUpdates = MutableLiveData<Unit>()
    /**
     * Starts with the stored user id.
     */
    val userUpdates = MutableLiveData(sharedPrefsStorage.getUserId())
    val configurationUpdates = MutableLiveData<Unit>()
    val pendingNavigation = MutableLiveData<Unit>()

    init {
        // termsRequired
        sharedPrefsStorage.rxPreferences.getBoolean("system_wide_terms_required")
            .asObservable()
            .startWithItem(false)
            .flatMap({ required -> Observable.just(required && featureManager.isTermsFeatureEnabled()) }, Int.MAX_VALUE)
            .subscribe({ termsRequired.postValue(it) }, { viewModelErrorHandler.handleError(it) })
            .run { disposables += this }

        // A non-null error turns maintenance mode on, and a null error turns it off again.
        viewModelErrorHandler.errors.observeForever { error ->
            maintenanceMode.value = error != null
        }

        // A null value posts true. Otherwise, loading ends (false is posted) only if it is
        // currently true, terms are not required and the profile badge has a value; for example,
        // with terms required it stays true.
        loadingState.addSource(termsRequired) {
            if (it == null) loadingState.postValue(true) else {
                val full = loadingState.value == true && termsRequired.value == false && profileBadge.value != null
                loadingState.postValue(!full)
            }
        }
        // Same rule as above, triggered by the maintenance message; its initial null posts true.
        loadingState.addSource(maintenanceMessage) {
            if (it == null) loadingState.postValue(true) else {
                val full = loadingState.value == true && termsRequired.value == false && profileBadge.value != null
                loadingState.postValue(!full)
            }
        }
    }

    val maintenanceModeMessage = translated(R.string.maintenance_mode_message)
    val noPermissionSubtitle = translated(R.string.shared_no_permission_subtitle)
    val notificationsDescription = translated(R.string.a11y_notifications)
    val newNotificationsDescription = translated(R.string.a11y_new_notifications_available)
    val profileDescription = translated(R.string.a11y_profile)
    val homeTabDescription = translated(R.string.a11y_tab_home)
    val channelsTabDescription = translated(R.string.a11y_tab_channels)
    val searchTabDescription = translated(R.string.a11y_tab_search)
    val contactsTabDescription = translated(R.string.a11y_tab_contacts)
    val appMenuTabDescription = translated(R.string.a11y_tab_app_menu)

    /**
     * Clearing the disposables stops the terms subscription from posting to termsRequired after
     * the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
