package com.quaranix.messenger.android.news

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.news.BlogArticleDetailFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.quaranix.messenger.android.feature.main.MainActivity
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * N3: an article with audio is listened to through the playback service that the app binds:
 * the service plays what the stand-in reads out, and pauses on the second tap.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleAudioTest {

    @get:Rule
    val standIn = StandInRule()

    private val platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun setUp() {
        standIn.signIn()
        standIn.server.news.articles["a1"] = mapOf("id" to "a1", "appId" to "blog", "senderId" to "s1", "title" to "Spring news", "text" to "Spring is here")
        standIn.server.news.apps["s1/blog"] = mapOf("id" to "blog", "senderId" to "s1")
        // The player fetches over the platform's HTTPS, which trusts what the run settings name.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trust.init(KeyStore.getInstance("PKCS12").apply { standIn.server.trustStore.inputStream().use { load(it, "changeit".toCharArray()) } })
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }

    private var shown: BlogArticleDetailFragment? = null

    /** The platform's HTTPS as before; the screen closes, so its view model stops reporting the reading. */
    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets)
        shown?.viewModelStore?.clear()
    }

    /** Lets the player's clock (the emulated device's) run on, as time passes on a device. */
    private fun played() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun articleAudioPlaysThroughThePlaybackServiceAndPauses() {
        // The system hands whoever binds the playback service the service's own binder.
        val intent = Intent(standIn.app, MediaPlaybackService::class.java)
        val service = Robolectric.buildService(MediaPlaybackService::class.java, intent).create().get()
        shadowOf(standIn.app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(standIn.app, MediaPlaybackService::class.java), service.onBind(intent))

        val launcher = Intent(standIn.app, MainActivity::class.java).putExtra("eventType", "BLOG_ARTICLE")
            .putExtra("target", """{"params":{"id":"a1","appId":"blog","senderId":"s1"}}""")
        val activity = standIn.next<BlogArticlesActivity>(standIn.open<MainActivity>(launcher))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.articlesFragmentContainer) as BlogArticleDetailFragment
        shown = fragment
        val listen = fragment.requireView().findViewById<Button>(R.id.listenButton)
        standIn.waitFor("the listen button") { listen.isShown }

        listen.performClick()
        standIn.waitFor("the article read out") { played(); service.player.isPlaying }
        assertEquals("https://${standIn.server.domain}/web/blog-articles/a1/audio", service.currentUri)
        assertEquals(1, standIn.server.calls.count { it.method == "GET" && it.path == "/web/blog-articles/a1/audio" })

        listen.performClick()
        standIn.waitFor("the pause") { played(); !service.player.isPlaying }
        assertEquals("Listen", listen.text.toString())
    }
}
