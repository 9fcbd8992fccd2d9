/*
 * Decides which screen opens at launch, checking in order: lock screen when locked, onboarding
 * when a password change is enforced, the notification's screen or home when logged in, then
 * onboarding or login. The constructor registers the router with the activity's lifecycle, so
 * RxJava work started by route is cancelled through compositeDisposable in onDestroy.
 */
package app.launch

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.channels.ChannelsRepository
import app.channels.ChannelsRepositoryHelper
import app.di.FunctionWrapper
import app.error.ErrorHandler
import app.feed.ActivityNavigator
import app.mapping.ResultMapper
import app.messaging.ResultMappers
import model.BlogArticle
import app.search.filter.ChannelDao
import app.settings.LockState
import sharetarget.ShareUiMapper
import app.storage.SharedPrefsStorage
import app.ui.callbacks2.DispatchingFunction
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.io.model.receive.EventType
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleMap

class StartupRouter(
    activity: androidx.activity.ComponentActivity,
    val navigator: ActivityNavigator,
    val channelsRepository: ChannelsRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val intentData: FirebasePayload?,
    val errorHandler: ErrorHandler,
    val channelDao: ChannelDao,
    val appLockTimeOutDelegate: LockState
) : DefaultLifecycleObserver {
    /**
     * Holds every subscription that route starts; once it is disposed, RxJava disposes anything
     * added later straight away.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Registering here means onDestroy runs for this activity without the caller wiring it up.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    fun route() {
        // A null lock state counts as locked; locking applies with a passcode, or with forced
        // biometric unlock and no passcode.
        if (appLockTimeOutDelegate.isUnlockedLive.value != true && (appLockTimeOutDelegate.hasPasscode() || !appLockTimeOutDelegate.hasPasscode() && sharedPrefsStorage.isBiometricUnlockEnabled() && sharedPrefsStorage.isForcedBiometricUnlock())) {
            navigator.openLockScreen(true, intentData)
        } else if (sharedPrefsStorage.isLoggedIn() && (!sharedPrefsStorage.isSsoLogin() || sharedPrefsStorage.isKeycloakEnabled()) && sharedPrefsStorage.isPasswordChangeEnforced()) {
            val intent = Intent(navigator.context, OnBoardingActivity::class.java)
            // Clearing the task leaves no earlier screens to return to with back.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            navigator.startActivity(intent)
        } else if (sharedPrefsStorage.isLoggedIn()) {
            // Each event type below yields true only if it started navigation, or for messages
            // started the loading; false falls through to home.
            if (intentData != null) {
                val handled = when (intentData.eventType) {
                    EventType.MESSAGE -> {
                        // Without a target or an id param, the message is not handled and home
                        // opens.
                        val channelId = intentData.target?.params?.get("id")
                        if (channelId != null) {
                            val channel = channelsRepository.channelApi.getChannel(channelId)
                            // Errors from the request or from either mapping step reach the
                            // observer's error consumer, which wraps errorHandler.
                            val checkedChannel = SingleMap(channel, FunctionWrapper(16, ResultMappers(19)))
                            val mappedChannel = SingleMap(
                                checkedChannel,
                                FunctionWrapper(17, ChannelsRepositoryHelper(channelsRepository, 9))
                            )
                            val channelObserver = ConsumerSingleObserver(
                                ConsumerAction(0, ShareUiMapper(10)),
                                ConsumerAction(1, ErrorHandlerReference(errorHandler, 0))
                            )
                            mappedChannel.subscribe(channelObserver)
                            compositeDisposable.add(channelObserver)
                            // The database is read off the main thread, again as the fetched channel is
                            // stored; the first stored channel opens on the main thread.
                            val storedChannel = FlowableFilter(
                                channelDao.observeChannel(channelId).subscribeOn(Schedulers.io()),
                                ResultMapper(0, ShareUiMapper(11))
                            ).firstOrError().observeOn(AndroidSchedulers.mainThread())
                            val storedChannelObserver = ConsumerSingleObserver(
                                ConsumerAction(2, DispatchingFunction(this, 18)),
                                ConsumerAction(3, ErrorHandlerReference(errorHandler, 1))
                            )
                            storedChannel.subscribe(storedChannelObserver)
                            compositeDisposable.add(storedChannelObserver)
                            // Reported as handled at once, before the fetch or the database read
                            // finishes, so home does not open even if both fail.
                            true
                        } else {
                            false
                        }
                    }

                    EventType.BLOG_ARTICLE -> {
                        // Starts as an empty map, so with neither a target nor affectedObjects no
                        // id is found and home opens.
                        var params: Map<String, String>? = emptyMap()
                        val target = intentData.target
                        if (target != null) {
                            params = target.params
                        } else {
                            val affectedObjects = intentData.affectedObjects
                            if (affectedObjects != null) {
                                // A target, when present, wins; otherwise only the first affected
                                // object's params are read.
                                params = affectedObjects[0].params
                            }
                        }
                        val articleId = params?.get("id")
                        if (params != null && articleId != null) {
                            // appId and senderId may be null and are passed to BlogArticle as they
                            // are; only the id is required.
                            val news = BlogArticle(articleId, params["appId"], params["senderId"])
                            val intent = Intent(navigator.context, BlogArticlesActivity::class.java)
                            intent.putExtra("openSubComment", false)
                            // The cast selects the String overload of putExtra, so a null
                            // mainCommentId extra is stored.
                            intent.putExtra("mainCommentId", null as String?)
                            intent.putExtra("newsItem", news)
                            intent.putExtra("fromNotification", true)
                            navigator.startActivity(intent)
                            true
                        } else {
                            false
                        }
                    }

                    EventType.TIMELINE_ITEM -> {
                        val target = intentData.target
                        var opened = false
                        if (target != null) {
                            val itemId = target.params?.get("id")
                            if (itemId != null) {
                                navigator.openHome(fromNotification = true, itemId = itemId)
                                opened = true
                            }
                        }
                        // Reports handled only when the item opened; without a target id, home
                        // opens.
                        opened
                    }

                    else -> false
                }
                // A handled notification opens its own screen instead of home.
                if (handled) {
                    return
                }
            }
            // Reached when there is no payload, or when its type or params did not lead to a
            // screen.
            navigator.startActivity(Intent(navigator.context, HomeActivity::class.java))
        } else if (sharedPrefsStorage.isLoggedIn() && !sharedPrefsStorage.isKeycloakEnabled() || appLockTimeOutDelegate.hasPasscode() || !sharedPrefsStorage.isAppLockRestricted() || appLockTimeOutDelegate.isUnlockedLive.value == true) {
            navigator.startActivity(Intent(navigator.context, OnBoardingActivity::class.java))
        } else {
            // Every onboarding condition failed, so the login screen opens.
            navigator.openLogin(true)
        }
    }

    /**
     * Alias of route; each call adds new subscriptions to compositeDisposable.
     */
    fun start() = route()

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels any pending channel fetch or database watch, so their consumers are not called
        // after destruction.
        compositeDisposable.dispose()
        super.onDestroy(owner)
    }
}
