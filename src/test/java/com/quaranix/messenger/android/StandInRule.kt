package com.quaranix.messenger.android

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.messaging.SyncScope
import app.messaging.SyncTask
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnboardingRepository
import com.quaranix.messenger.android.io.network.WebSocketService
import java.net.ProxySelector
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.HttpStack
import org.junit.Assert.assertNull
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * The setup the job tests share: the in-process stand-in server with the app pointed at it, sign-in
 * of a seeded user, the launcher followed to the screen it opens, and waiting on a condition.
 */
class StandInRule(private val domain: String = "localhost") : ExternalResource() {

    lateinit var server: StandInServer
    private val defaultProxySelector = ProxySelector.getDefault()
    val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    val component get() = app.generatedComponent() as AppComponent
    val storage get() = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
    val stack get() = component.httpStackProvider.get() as HttpStack

    override fun before() {
        resetComposeDispatcher()
        server = StandInServer().start(domain = domain)
        ProxySelector.setDefault(server.proxySelector())
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        storage.setDomain(server.domain)
    }

    /**
     * Robolectric empties the main looper between tests; Compose's UI dispatcher, made once a JVM,
     * would go on waiting for a dispatch it had posted there, and no screen would update again.
     */
    private fun resetComposeDispatcher() = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
        AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(AndroidUiDispatcher.Main[ContinuationInterceptor], false)
    }

    override fun after() {
        server.stop()
        ProxySelector.setDefault(defaultProxySelector)
    }

    /** Signs a seeded user in through the app's own login call (web context) and sync, as the sign-in screen does. */
    fun signIn(user: String = "anna") {
        storage.preferenceStore.getString("api_context").set("web")
        assertNull(runBlocking { OnboardingRepository(storage, stack.onboardApi, stack.coyoApi).login(user, "$user-secret") })
        sync()
    }

    /** One run of the app's sync, which stores the server's permissions and settings among others. */
    fun sync() = runBlocking(Dispatchers.IO) { SyncTask(component.syncScopeProvider.get() as SyncScope)(this) }

    /** Changes the server's settings, which a sync then stores. */
    fun setting(vararg values: Pair<String, Any>) {
        server.settings += values
        sync()
    }

    fun waitFor(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // The main looper's clock moves on as the real one does, so frames and delayed work run
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Opens [intent]'s activity as Android would and lets its main-thread work run. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** Opens the next activity that [from] starts, waiting for it. */
    fun <T : Activity> next(from: Activity): T {
        var started: Intent? = null
        waitFor("an activity from ${from.javaClass.simpleName}") {
            started = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }
            started != null
        }
        return open(started!!)
    }

    /**
     * Lets the app's binds of WebSocketService reach a real service, as Android would (Robolectric
     * creates none); the service connects to the stand-in's STOMP endpoint.
     */
    fun bindWebSocket(): WebSocketService {
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        val intent = Intent(app, WebSocketService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        return service
    }

    /** What drove [activity] through its lifecycle: it stops it, or recreates it as a rotation does. */
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> =
        ReflectionHelpers.getField(shadowOf(activity), "controller")

    /** The launcher, followed to home (the user signed in first). */
    fun launchHome(): HomeActivity = next(open<MainActivity>(Intent(app, MainActivity::class.java)))
}
