package com.quaranix.messenger.android.home

import android.content.Intent
import androidx.core.view.forEach
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.feed.FeatureManager
import app.storage.SharedPrefsStorage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnboardingRepository
import java.net.ProxySelector
import kotlinx.coroutines.runBlocking
import network.HttpStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * H1: a signed-in user taps a timeline-item notification; the launcher opens home, whose bottom
 * tabs follow the server's feature switches and which keeps the notification extras it has no
 * article for.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    private lateinit var server: StandInServer
    private val defaultProxySelector = ProxySelector.getDefault()
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val storage get() = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage

    @Before
    fun setUp() {
        server = StandInServer().start()
        ProxySelector.setDefault(server.proxySelector())
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        storage.setDomain(server.domain)
        storage.preferenceStore.getString("api_context").set("web")
        val stack = component.httpStackProvider.get() as HttpStack
        assertNull(runBlocking { OnboardingRepository(storage, stack.onboardApi, stack.coyoApi).login("anna", "anna-secret") })
    }

    @After
    fun tearDown() {
        server.stop()
        ProxySelector.setDefault(defaultProxySelector)
    }

    @Test
    fun notificationOpensHomeWithTheTabsTheFeaturesAllow() {
        // The server has the timeline switched off
        storage.preferenceStore.getBoolean(FeatureManager.KEY_TIMELINE_ENABLED).set(false)
        val launcher = Intent(app, MainActivity::class.java)
            .putExtra("eventType", "TIMELINE_ITEM")
            .putExtra("target", """{"params":{"id":"t1"}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        var toHome: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (toHome == null) {
            ShadowLooper.idleMainLooper()
            toHome = shadowOf(main).nextStartedActivity
            check(toHome != null || System.currentTimeMillis() < deadline) { "home did not open" }
            if (toHome == null) Thread.sleep(20)
        }
        assertEquals(HomeActivity::class.java.name, toHome!!.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        ShadowLooper.idleMainLooper()

        val tabs = mutableListOf<Int>()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.forEach { tabs.add(it.itemId) }
        assertEquals(listOf(HomeTabs.HOME, HomeTabs.CHANNELS, HomeTabs.CONTACTS, HomeTabs.MORE).map { it.id }, tabs)
        // Without a news item the notification has nothing to open, and its extras stay
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), opened.map { it.action })
        assertTrue(home.intent.getBooleanExtra("fromNotification", false))
        assertEquals("t1", home.intent.getStringExtra("itemId"))
    }
}
