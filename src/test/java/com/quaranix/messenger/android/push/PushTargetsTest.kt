package com.quaranix.messenger.android.push

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnboardingRepository
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.net.ProxySelector
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import model.BlogArticle
import network.HttpStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.ChannelsStandIn
import standin.StandInServer

/**
 * S4: the launcher opened with a push payload in its extras (as a tapped notification starts it)
 * routes a signed-in user to the push's target: a chat channel, a blog article or a timeline item.
 */
@RunWith(RobolectricTestRunner::class)
class PushTargetsTest {

    /**
     * A new server is started in setUp and stopped in tearDown for every test.
     */
    private lateinit var server: StandInServer
    /**
     * The default selector is kept because setUp replaces it for the whole process, and tearDown
     * restores it.
     */
    private val defaultProxySelector = ProxySelector.getDefault()
    /**
     * These getters are read anew on each access, casting the provider results to the concrete
     * types the tests use.
     */
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val storage get() = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
    private val database get() = component.coyoDatabaseProvider.get() as CoyoDatabase

    @Before
    fun setUp() {
        server = StandInServer().start()
        ProxySelector.setDefault(server.proxySelector())
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        // A real sign-in: the login click's api context, then the app's own credential sign-in.
        storage.setDomain(server.domain)
        storage.preferenceStore.getString("api_context").set("web")
        val stack = component.httpStackProvider.get() as HttpStack
        // Setup fails unless login returns null.
        assertNull(runBlocking { OnboardingRepository(storage, stack.onboardApi, stack.coyoApi).login("anna", "anna-secret") })
    }

    @After
    fun tearDown() {
        server.stop()
        ProxySelector.setDefault(defaultProxySelector)
    }

    /**
     * Only the extras that are given get put on the intent. Robolectric's setup drives the
     * activity through create, start and resume before it is returned.
     */
    private fun launch(eventType: String, target: String? = null, affectedObjects: String? = null): Activity {
        val intent = Intent(app, MainActivity::class.java).putExtra("eventType", eventType)
        target?.let { intent.putExtra("target", it) }
        affectedObjects?.let { intent.putExtra("affectedObjects", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The next screen the activity opened, waiting for lookups that end on the main thread. */
    private fun nextStarted(activity: Activity): Intent {
        // Gives up after ten seconds. Each round runs queued main-thread work, checks the intents
        // the shadow has recorded, and sleeps 20 ms so background threads can move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no activity started" }
            Thread.sleep(20)
        }
    }

    /** Runs block off the main thread, as the database requires. */
    private fun <T> offMain(block: () -> T): T {
        // runCatching keeps an exception inside the thread, and getOrThrow rethrows it here, so a
        // database failure fails the test. join ensures result is set before it is read.
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun messageOpensTheChannelAndStoresTheServersChannel() {
        server.chat.add(ChannelsStandIn.Channel("c1", "GROUP", "Team", setOf("u-anna"), updatedId = 7))
        // The channel as an earlier sync stored it.
        offMain { ChannelStore(database).saveChannels(listOf(ChannelResponse("c1", updatedId = 3, type = "GROUP", name = "Old name"))) }

        // The target is JSON whose params.id names the channel to open.
        val started = nextStarted(launch("MESSAGE", target = """{"params":{"id":"c1"}}"""))

        // The seeded channel's GROUP type leads to the group channel activity.
        assertEquals("com.quaranix.messenger.android.feature.channel.GroupChannelActivity", started.component!!.className)
        assertEquals("c1", started.getStringExtra("channelId"))
        assertTrue(started.getBooleanExtra("fromNotification", false))
        // The launcher fetched the channel from the server even though a stored copy existed.
        assertTrue(server.calls.any { it.method == "GET" && it.path == "/web/channels/c1" })
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the stored updatedId reaches 7, the server's value; only then is the name
        // compared.
        while (offMain { database.channelDao().findChannel("c1").blockingGet() }.updatedId != 7L) {
            check(System.currentTimeMillis() < deadline) { "the fetched channel was not stored" }
            Thread.sleep(20)
        }
        assertEquals("Team", offMain { database.channelDao().findChannel("c1").blockingGet() }.name)
    }

    /** A fresh install: the channel opens once the server's answer is stored. */
    @Test
    fun messageOpensAChannelNotYetStored() {
        // Nothing is stored beforehand, so the channel can only open after the launcher has
        // fetched it.
        server.chat.add(ChannelsStandIn.Channel("c2", "GROUP", "New team", setOf("u-anna"), updatedId = 1))
        val started = nextStarted(launch("MESSAGE", target = """{"params":{"id":"c2"}}"""))
        assertEquals("c2", started.getStringExtra("channelId"))
    }

    @Test
    fun blogArticleOpensTheArticleFromTheAffectedObject() {
        // For blog articles the id comes from the first affected object, not from target. Its id,
        // appId and senderId together make up the BlogArticle extra.
        val started = nextStarted(launch("BLOG_ARTICLE", affectedObjects = """[{"params":{"id":"a1","appId":"blog","senderId":"s1"}}]"""))

        assertEquals(BlogArticlesActivity::class.java.name, started.component!!.className)
        assertEquals(BlogArticle("a1", "blog", "s1"), started.getSerializableExtra("newsItem"))
        assertTrue(started.getBooleanExtra("fromNotification", false))
        // The default of true makes this fail if the extra is missing. mainCommentId must be
        // present, but null.
        assertFalse(started.getBooleanExtra("openSubComment", true))
        assertTrue(started.hasExtra("mainCommentId"))
        assertNull(started.getStringExtra("mainCommentId"))
    }

    @Test
    fun timelineItemOpensHomeOnTheItem() {
        val started = nextStarted(launch("TIMELINE_ITEM", target = """{"params":{"id":"t1"}}"""))

        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("fromNotification", false))
        assertEquals("t1", started.getStringExtra("itemId"))
    }

    /** A timeline push that names no item opens plain home. */
    @Test
    fun timelineItemWithoutIdOpensHome() {
        // Empty params give no item id, so no itemId extra is expected.
        val started = nextStarted(launch("TIMELINE_ITEM", target = """{"params":{}}"""))

        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertFalse(started.hasExtra("itemId"))
    }

    /** A message push that names no channel is not handled: plain home opens, and no channel is fetched. */
    @Test
    fun messageWithoutChannelIdOpensHome() {
        val started = nextStarted(launch("MESSAGE", target = """{"params":{}}"""))

        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertFalse(started.hasExtra("itemId"))
        // No recorded call path contains /channels/, so no channel fetch was tried.
        assertTrue(server.calls.none { it.path.contains("/channels/") })
    }
}
