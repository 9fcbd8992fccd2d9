/*
 * Robolectric tests of the in-app web view, opened for an address on the rule's server domain
 * through WorkspaceNavigator. Each test calls the web view client's URL hook directly and reads
 * the intent it starts. A return of true means the app took the link itself; false leaves the link
 * to the web view. The tests also cover a download that carries the session cookie and the hello
 * handshake with the page's script bridge. A final test shows that, once signed out, the app
 * leaves links to the web view.
 */
package com.quaranix.messenger.android.webview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.feed.WorkspaceNavigator
import app.webview.WebViewActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * N12: a link on the intranet that the app has no screen for opens in the in-app web view; its
 * links come back into the app (blog article, profile, download, mail) while signed in.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewHostTest {

    /**
     * A fresh rule and server for each test.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Runs before each test; the last test signs out again after the page is open.
     */
    @Before
    fun setUp() = standIn.signIn()

    /**
     * The home screen hands the address to the navigator, and the activity it starts is taken as
     * the web view screen.
     */
    private fun openInApp(url: String): WebViewActivity {
        val home = standIn.launchHome()
        WorkspaceNavigator(home).openUrl(url)
        return standIn.next(home)
    }

    /**
     * Calls the client's shouldOverrideUrlLoading with the screen's web view, just as a tapped
     * link would. Reading the lazy value creates the client if the screen has not done so yet.
     */
    private fun WebViewActivity.follow(url: String): Boolean =
        webViewClientLazy.value.shouldOverrideUrlLoading(findViewById(R.id.webView), url)

    /**
     * Each call pops one started intent, so each check reads only the activity started by the link
     * before it.
     */
    private fun WebViewActivity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun intranetPageOpensInTheWebViewAndItsLinksComeBackToTheApp() {
        val page = "https://${standIn.server.domain}/pages/company/apps/content/about"
        val web = openInApp(page)
        // The opened page is loaded into the web view itself.
        assertEquals(page, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        assertTrue(web.follow("https://${standIn.server.domain}/pages/company/apps/blog/news/view/a1"))
        val article = web.started()
        assertEquals("com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity", article.component!!.className)
        // The article is passed as a serialized BlogArticle under the newsItem key, and its id
        // comes from the last path segment.
        assertEquals("a1", (article.getSerializableExtra("newsItem") as model.BlogArticle).id)

        val profile = "https://${standIn.server.domain}/profile/ben-1/info"
        assertTrue(web.follow(profile))
        assertEquals("ben-1", web.started().getStringExtra("contactId"))
        // Only the first profile link after a resume opens the native profile
        assertTrue(web.follow(profile))
        // The second follow still returns true, but the intent it starts carries the profile
        // address under EXTRA_URL rather than a contact id.
        assertEquals(profile, web.started().getStringExtra(WebViewActivity.EXTRA_URL))

        assertTrue(web.follow("mailto:ben@example.com"))
        // Mail links go out as ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, web.started().action)

        assertTrue(web.follow("https://example.org/elsewhere"))
        // A link to another domain is taken by the app too, and is opened outside as ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, web.started().action)
    }

    @Test
    fun downloadLinkIsHandedToTheDownloadManagerWithTheSession() {
        val web = openInApp("https://${standIn.server.domain}/pages/company")
        val file = "https://${standIn.server.domain}/web/senders/s1/documents/d1"
        assertTrue(web.follow(file))
        val downloads = shadowOf(web.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download is queued for the document link.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(file, request.uri.toString())
        // The request must carry a Cookie header holding the session cookie, so the download is
        // made with the signed-in session.
        assertTrue(request.requestHeaders.any { it.first == "Cookie" && it.second.contains("COYOSESSION") })
    }

    @Test
    fun frontEndHelloIsAnsweredWithTheHandshake() {
        val web = openInApp("https://${standIn.server.domain}/pages/company")
        // The page's script sends JSON messages naming a method; engageHello starts the handshake.
        web.jsBridge.postMessage("""{"method":"engageHello"}""")
        standIn.waitFor("the handshake") { web.jsBridge.helloSentState.value == true }
        // The reply goes to the page by loading a javascript: URL that calls invokeMethod.
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith("javascript:invokeMethod("))
        // The front end then says it is ready, and asks the app to wait
        web.jsBridge.postMessage("""{"method":"frontReady"}""")
        web.jsBridge.postMessage("""{"method":"wait"}""")
    }

    @Test
    fun signedOutTheWebViewLoadsLinksItself() {
        val web = openInApp("https://${standIn.server.domain}/pages/company")
        // Signing out happens after the page is open, so only the handling of the link changes.
        standIn.storage.setLoggedIn(false)
        // False here means the link stays with the web view rather than opening the native
        // profile.
        assertFalse(web.follow("https://${standIn.server.domain}/profile/ben-1/info"))
    }
}
