/*
 * Robolectric tests that put one landing page with a chosen list of widget maps on standIn.server,
 * open it from the home screen and check what each widget row draws and which activity each tap
 * starts. open() signs in, stores page "lp2" with slug "team" and its widgets under ids numbered
 * by position, launches home, follows the /home/team link and returns the activity that link
 * starts. Each test reads the rows through LandingPageTest's rows helper, which takes the expected
 * row count, and they come back in the order the widgets were listed. Started intents are read
 * from the Robolectric shadow queue, oldest first, so the order of taps decides which intent each
 * check sees.
 */
package com.quaranix.messenger.android.widgets

import android.app.DownloadManager
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.feed.ActivityNavigator
import app.webview.WebViewActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import com.quaranix.messenger.android.widgets.LandingPageTest.Companion.firstText
import com.quaranix.messenger.android.widgets.LandingPageTest.Companion.rows
import standin.SpacesStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** N11 the widget kinds that the app draws, with the server's content, and their actions. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own rule with a
     * fresh server and sign-in state.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * The landing page and its widgets are stored on standIn.server before the home screen is
     * launched and the link is opened. The page must open from /home/team, the slug given here.
     */
    private fun open(widgets: List<Map<String, Any?>>): HomepageActivity {
        standIn.signIn()
        standIn.server.home.landingPages.add(mapOf("id" to "lp2", "slug" to "team", "displayName" to "Team"))
        // The "id" entry is added by position and would replace any "id" the caller passed: the
        // first widget becomes "w0" and the third "w2". The poll test stores its votes under "w0"
        // for this reason.
        standIn.server.home.landingPageWidgets["lp2"] = widgets.mapIndexed { i, it -> it + ("id" to "w$i") }
        val home = standIn.launchHome()
        ActivityNavigator(home).openUrl("https://${standIn.server.domain}/home/team")
        return standIn.next(home)
    }

    /**
     * The text must be a Spanned with exactly one ClickableSpan. single() throws on none or on
     * several, and the cast fails on plain text, so each widget checked this way must show one
     * link.
     */
    private fun tapLink(text: TextView) {
        val spanned = text.text as android.text.Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)
    }

    /**
     * Only children the list has attached are read, not every adapter item. Each child must hold a
     * TextView with the given id, or the .text call throws.
     */
    private fun texts(list: ViewGroup, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * One page holds six kinds of widget, and each row is checked for its styling and for what its
     * tap starts.
     */
    @Test
    fun eachKindShowsItsContentAndOpensItsLinks() {
        // The callout links to a page on the server's own domain and is expected to open in
        // WebViewActivity. The text widget links to another host and is expected to go out as a
        // plain ACTION_VIEW intent.
        val domain = standIn.server.domain
        val page = open(listOf(
            mapOf("key" to "button", "settings" to mapOf("text" to "Book a desk", "url" to "https://desks.example", "style" to "BTN_DANGER")),
            mapOf("key" to "callout", "settings" to mapOf("text" to "See the [menu](https://$domain/pages/canteen)", "alert" to "ALERT_ERROR")),
            mapOf("key" to "text", "settings" to mapOf("text" to "Mail [us](https://mail.example)")),
            mapOf("key" to "code", "settings" to mapOf("html" to "<b>Hi</b>", "css" to "b{color:red}")),
            mapOf("key" to "iframe", "settings" to mapOf("url" to "https://video.example/embed?a=1&b=2", "height" to 300)),
            mapOf("key" to "video", "settings" to mapOf("url" to "https://video.example/v/7", "title" to "Our year", "description" to "")),
        ))
        val rows = rows(standIn, page, 6)
        // Each nextStartedActivity call removes one intent from the queue, so every tap below is
        // matched to exactly one read.
        val started = shadowOf(page)

        val button = firstText(rows[0].itemView)!!
        // The BTN_DANGER style is expected to give the button white text.
        assertEquals(ContextCompat.getColor(page, R.color.white), button.currentTextColor)
        button.performClick()
        assertEquals("https://desks.example", started.nextStartedActivity.dataString)

        val callout = firstText(rows[1].itemView)!!
        // The markdown link "[menu](...)" is shown as its label alone, with the url kept in a
        // span, which is why the visible text is "See the menu".
        assertEquals("See the menu", callout.text.toString())
        // ALERT_ERROR is expected to map to the b2600 colour.
        assertEquals(ContextCompat.getColor(page, R.color.b2600), callout.currentTextColor)
        tapLink(callout)
        val web = started.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://$domain/pages/canteen", web.getStringExtra(WebViewActivity.EXTRA_URL))

        tapLink(firstText(rows[2].itemView)!!)
        // The link to another host leaves the app as an ACTION_VIEW intent rather than a
        // WebViewActivity start.
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)

        // The code widget hands its html and css to the WebView through loadDataWithBaseURL. Its
        // base url is the domain with no trailing slash, unlike the rich text widget below.
        val code = shadowOf(rows[3].itemView.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("https://$domain", code.baseUrl)
        assertTrue(code.data.contains("<b>Hi</b>") && code.data.contains("b{color:red}"))

        val iframe = rows[4].itemView.findViewById<WebView>(R.id.webView)
        // The iframe url goes into a src attribute with its "&" written as "&amp;", so the url is
        // escaped as HTML text inside the generated markup.
        assertTrue(shadowOf(iframe).lastLoadDataWithBaseURL.data.contains("src=\"https://video.example/embed?a=1&amp;b=2\""))
        // The height setting is in dp and turned into pixels with the screen density, then
        // truncated by toInt. At density 1.0 it stays 300 px, and at 2.0 it becomes 600.
        assertEquals((300 * page.resources.displayMetrics.density).toInt(), iframe.layoutParams.height)

        val video = rows[5].itemView
        assertEquals("Our year", video.findViewById<TextView>(R.id.videoTitle).text.toString())
        // An empty description hides its view instead of leaving a blank line.
        assertEquals(View.GONE, video.findViewById<View>(R.id.videoDescription).visibility)
        video.findViewById<View>(R.id.videoThumbnail).performClick()
        assertEquals("https://video.example/v/7", started.nextStartedActivity.dataString)
    }

    /**
     * The first widget names a user the server knows. The second names one it does not, which must
     * fall back to the not-found text.
     */
    @Test
    fun aProfileWidgetShowsItsColleagueToOpenMailOrCall() {
        val page = open(listOf(
            mapOf("key" to "userprofile", "settings" to mapOf("userId" to "u-ben", "showHeader" to true)),
            mapOf("key" to "userprofile", "settings" to mapOf("userId" to "u-gone")),
        ))
        val rows = rows(standIn, page, 2)
        val card = rows[0].itemView
        assertEquals("Ben Ortiz", card.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Engineering", card.findViewById<TextView>(R.id.department).text.toString())
        val started = shadowOf(page)
        card.findViewById<View>(R.id.email).performClick()
        // The mail tap starts a wrapper intent whose EXTRA_INTENT holds the mailto intent, so the
        // address is read from that inner intent.
        assertEquals("mailto:ben@intranet.test", started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        card.findViewById<View>(R.id.phone).performClick()
        val dial = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // For a tel: uri the schemeSpecificPart is the number as written, spaces included. Pairing
        // the action with the number checks both in one assertion.
        assertEquals(Intent.ACTION_DIAL to "+49 40 555 0102", dial.action to dial.data?.schemeSpecificPart)
        // Tapping the card outside the mail and phone views opens the contact and passes the
        // widget's userId as "contactId".
        card.performClick()
        assertEquals("u-ben", started.nextStartedActivity.getStringExtra("contactId"))

        val missing = rows[1].itemView
        assertEquals("This colleague could not be found", missing.findViewById<TextView>(R.id.noContactText).text.toString())
        assertEquals(View.VISIBLE, missing.findViewById<View>(R.id.noContactText).visibility)
        // An unknown user hides the whole contact container and shows only the message.
        assertEquals(View.GONE, missing.findViewById<View>(R.id.contactContainer).visibility)
    }

    @Test
    fun bookmarksOpenTheirLinks() {
        // The first bookmark is a path on the server and the second an absolute url with an empty
        // title. The second widget has a blank title and no bookmarks at all.
        val page = open(listOf(
            mapOf("key" to "bookmarking", "settings" to mapOf("title" to "Links", "bookmarks" to listOf(
                mapOf("url" to "/pages/canteen", "title" to "Canteen"),
                mapOf("url" to "https://news.example/today", "title" to ""),
            ))),
            mapOf("key" to "bookmarking", "settings" to mapOf("title" to " ")),
        ))
        val rows = rows(standIn, page, 2)
        val list = rows[0].itemView.findViewById<RecyclerView>(R.id.bookmarks)
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the !! fails if the inner list has not drawn both items.
        val links = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("Links", rows[0].itemView.findViewById<TextView>(R.id.bookmarksTitle).text.toString())
        // An empty bookmark title falls back to the url.
        assertEquals(listOf("Canteen", "https://news.example/today"), links.map { it.findViewById<TextView>(R.id.bookmarkTitle).text.toString() })
        // The host label stays hidden for the server-relative path and shows only for the link on
        // another host.
        assertEquals(listOf(View.GONE, View.VISIBLE), links.map { it.findViewById<View>(R.id.imageForHostTextView).visibility })
        links[1].performClick()
        assertEquals("https://news.example/today", shadowOf(page).nextStartedActivity.dataString)

        // A blank " " title counts as missing, so the default "Bookmarks" heading shows, and the
        // empty state appears because no bookmarks were given.
        assertEquals("Bookmarks", rows[1].itemView.findViewById<TextView>(R.id.bookmarksTitle).text.toString())
        assertEquals(View.VISIBLE, rows[1].itemView.findViewById<View>(R.id.emptyState).visibility)
    }

    @Test
    fun aFileWidgetDownloadsItsFileOrOpensItsFolder() {
        // The three widgets cover a file in a subfolder, a file the server does not have, and a
        // file in the library's root folder.
        val page = open(listOf(
            mapOf("key" to "singlefile", "settings" to mapOf("senderId" to "page-company", "fileId" to "doc-handbook", "hideDate" to true)),
            mapOf("key" to "singlefile", "settings" to mapOf("senderId" to "page-company", "fileId" to "doc-gone")),
            mapOf("key" to "singlefile", "settings" to mapOf("senderId" to "page-company", "fileId" to "doc-welcome")),
        ))
        val rows = rows(standIn, page, 3)
        val card = rows[0].itemView
        assertEquals("handbook.pdf", card.findViewById<TextView>(R.id.headerText).text.toString())
        // The subtext is the file type, "PDF document", because hideDate is set.
        assertEquals("PDF document", card.findViewById<TextView>(R.id.textFileSubtext).text.toString())
        val origin = card.findViewById<TextView>(R.id.fileOrigin)
        assertEquals("Policies", origin.text.toString())
        origin.performClick()
        val folder = shadowOf(page).nextStartedActivity
        // Tapping the origin opens the documents app at that folder, passed as "rootFolderId".
        assertEquals(DocumentsAppActivity::class.java.name to "doc-policies", folder.component?.className to folder.getStringExtra("rootFolderId"))
        card.performClick()
        // Tapping the card itself queues exactly one DownloadManager request rather than opening
        // anything.
        assertEquals(1, shadowOf(page.getSystemService(DownloadManager::class.java)).requestCount)

        // The missing-file row reuses the noContactText view with a file-specific message.
        assertEquals("This file could not be found", rows[1].itemView.findViewById<TextView>(R.id.noContactText).text.toString())
        // A file in the library's root folder
        assertEquals("welcome.txt" to "Files", rows[2].itemView.findViewById<TextView>(R.id.headerText).text.toString() to rows[2].itemView.findViewById<TextView>(R.id.fileOrigin).text.toString())
    }

    @Test
    fun wikiAndFileWidgetsShowTheServersEntriesAndOpenThem() {
        // The page is stored so the wiki widgets can show "Company" as the sender name of
        // page-company.
        standIn.server.spaces.pages["page-company"] = SpacesStandIn.Page("page-company", "Company")
        val page = open(listOf(
            mapOf("key" to "wikiarticle", "settings" to mapOf("articleId" to "wiki-vpn")),
            mapOf("key" to "wikiarticle", "settings" to mapOf("articleId" to "wiki-gone")),
            mapOf("key" to "latestwikiarticles", "settings" to mapOf("title" to "Handbook news")),
            mapOf("key" to "latestfiles", "settings" to mapOf("senderId" to "page-company")),
            mapOf("key" to "latestfiles", "settings" to mapOf("senderId" to "page-empty", "title" to "")),
            mapOf("key" to "wikiarticles", "settings" to mapOf("articleId" to "wiki-tools")),
        ))
        val rows = rows(standIn, page, 6)
        val started = shadowOf(page)

        val card = rows[0].itemView
        assertEquals("VPN" to "Company", card.findViewById<TextView>(R.id.articleTitle).text.toString() to card.findViewById<TextView>(R.id.articleSender).text.toString())
        card.findViewById<View>(R.id.articleCard).performClick()
        val wiki = started.nextStartedActivity
        // The article tap opens the class named by ActivityNavigator.WIKI_APP_ACTIVITY and passes
        // the article id.
        assertEquals(ActivityNavigator.WIKI_APP_ACTIVITY to "wiki-vpn", wiki.component?.className to wiki.getStringExtra("articleId"))
        card.findViewById<View>(R.id.articleSender).performClick()
        assertEquals("page-company", started.nextStartedActivity.getStringExtra("senderId"))
        val missing = rows[1].itemView
        // A missing article hides the card and shows notFoundView in its place.
        assertEquals(View.GONE to View.VISIBLE, missing.findViewById<View>(R.id.articleCard).visibility to missing.findViewById<View>(R.id.notFoundView).visibility)
        assertEquals("This wiki article could not be found", missing.findViewById<TextView>(R.id.notFoundView).text.toString())

        val latest = rows[2].itemView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Handbook news", rows[2].itemView.findViewById<TextView>(R.id.titleView).text.toString())
        // The latest-articles list shows three entries in the order the server returns them, and
        // its heading comes from the widget's title.
        assertEquals(listOf("VPN", "Laptop setup", "Tools"), texts(latest, R.id.entryTitle))
        latest.getChildAt(1).performClick()
        // The second entry, "Laptop setup", is expected to open "wiki-laptop".
        assertEquals("wiki-laptop", started.nextStartedActivity.getStringExtra("articleId"))

        val files = rows[3].itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // With no title setting, the heading falls back to "Latest files".
        assertEquals("Latest files", rows[3].itemView.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(listOf("handbook.pdf", "holidays.txt", "welcome.txt"), texts(files, R.id.entryTitle))
        // The subtitle is the file's folder name, and files in the root folder show "Files".
        assertEquals(listOf("Policies", "Policies", "Files"), texts(files, R.id.entrySubtitle))
        files.getChildAt(0).performClick()
        // Tapping a file entry downloads it, so the DownloadManager count goes from 0 to 1.
        assertEquals(1, shadowOf(page.getSystemService(DownloadManager::class.java)).requestCount)

        val empty = rows[4].itemView
        // A sender with no files hides the list and shows the empty view. The empty title "" falls
        // back to the default heading, the same as a missing title.
        assertEquals(View.GONE to View.VISIBLE, empty.findViewById<View>(R.id.recyclerView).visibility to empty.findViewById<View>(R.id.emptyView).visibility)
        assertEquals("Latest files" to "No files yet", empty.findViewById<TextView>(R.id.titleView).text.toString() to empty.findViewById<TextView>(R.id.emptyView).text.toString())

        val teaser = rows[5].itemView
        // The teaser shows title, space, author and body in four separate views. It has no image,
        // so the image view is hidden.
        assertEquals(listOf("Tools", "Company", "Ben Ortiz", "The tools we work with."), listOf(R.id.articleTitle, R.id.spaceText, R.id.userName, R.id.body).map { text(teaser, it) })
        assertEquals(View.GONE, teaser.findViewById<View>(R.id.articleImage).visibility)
        // The link in the walkedTimeInMins view opens the teased article.
        tapLink(teaser.findViewById(R.id.walkedTimeInMins))
        assertEquals("wiki-tools", started.nextStartedActivity.getStringExtra("articleId"))
    }

    @Test
    fun blogWidgetsListTheNewestAndTheMostLikedArticlesAndOpenThem() {
        val news = standIn.server.news
        // publishDate grows with the index, so b4 ("Town hall") is the newest and b1 the oldest.
        listOf("b1" to "Canteen opens", "b2" to "New office", "b3" to "Summer party", "b4" to "Town hall").forEachIndexed { i, (id, title) ->
            news.articles[id] = mapOf(
                "id" to id, "title" to title, "senderId" to "page-company", "appId" to "blog1", "publishDate" to 1_780_000_000_000 + i * 86_400_000L,
                "introductionText" to "About $title", "sender" to mapOf("displayName" to "company news"),
            )
        }
        // b1 gets two likes and b2 one, while b3 and b4 have none. The recommended widget below is
        // checked against this data.
        news.likes["blog-article/b1"] = mutableSetOf("u-ben", "u-cleo")
        news.likes["blog-article/b2"] = mutableSetOf("u-ben")
        val page = open(listOf(
            mapOf("key" to "latestblogarticles", "settings" to mapOf("showExcerpts" to true)),
            mapOf("key" to "recommendedarticles", "settings" to mapOf("title" to "For you")),
        ))
        val rows = rows(standIn, page, 2)

        val latest = rows[0].itemView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Latest blog articles", text(rows[0].itemView, R.id.titleView))
        // The newest-first list shows three entries, b4, b3 and b2, and leaves b1 out.
        assertEquals(listOf("Town hall", "Summer party", "New office"), texts(latest, R.id.title))
        // With showExcerpts on, body shows the article's introductionText and source shows the
        // sender's displayName.
        assertEquals(listOf("About Town hall", "C", "company news"), listOf(R.id.body, R.id.textBlog, R.id.source).map { text(latest.getChildAt(0), it) })
        latest.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        // The opened activity receives the whole article, serialized under "newsItem", and not
        // just its id.
        assertEquals("b4", (opened.getSerializableExtra("newsItem") as model.BlogArticle).id)

        val recommended = rows[1].itemView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("For you", text(rows[1].itemView, R.id.titleView))
        // b1 (two likes) and b2 (one like) come first, then "Town hall" (b4) rather than "Summer
        // party" (b3). Both of those are unliked, and b4 is the newer one.
        assertEquals(listOf("Canteen opens", "New office", "Town hall"), texts(recommended, R.id.title))
        // Without showExcerpts the body view is hidden.
        assertEquals(View.GONE, recommended.getChildAt(0).findViewById<View>(R.id.body).visibility)
    }

    @Test
    fun anImageWidgetIsSizedByItsImageAndOpensItsLinkOrPreview() {
        val page = open(listOf(
            mapOf("key" to "image", "settings" to mapOf("senderId" to "page-company", "documentId" to "doc-photo", "imageWidth" to 2, "imageHeight" to 2, "link" to "https://photos.example/team")),
            mapOf("key" to "image", "settings" to mapOf("senderId" to "page-company", "documentId" to "doc-photo")),
        ))
        val rows = rows(standIn, page, 2)
        val started = shadowOf(page)
        val width = page.resources.displayMetrics.widthPixels
        val linked = rows[0].itemView
        // The container is sized from the image ratio against the screen width, in pixels.
        assertEquals(width, linked.findViewById<View>(R.id.container).layoutParams.height)
        linked.findViewById<View>(R.id.imageView).performClick()
        assertEquals("https://photos.example/team", started.nextStartedActivity.dataString)
        // A long press opens the full-size preview instead of the link.
        linked.findViewById<View>(R.id.imageView).performLongClick()
        val preview = started.nextStartedActivity
        assertEquals(PhotoDetailActivity::class.java.name, preview.component?.className)
        @Suppress("DEPRECATION")
        val image = (preview.getSerializableExtra("imageList") as List<*>).single() as ImageSource
        // The preview gets one ImageSource whose url points at the document with type=XL.
        assertEquals("https://${standIn.server.domain}/web/senders/page-company/documents/doc-photo?type=XL", image.url)

        val plain = rows[1].itemView
        // With no stored dimensions the container falls back to a third of the screen width.
        assertEquals(width / 3, plain.findViewById<View>(R.id.container).layoutParams.height)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.caption).visibility)
        plain.findViewById<View>(R.id.imageView).performClick()
        // The preview intent was already taken at the long press, so a null here shows that a tap
        // without a link starts nothing.
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun emptySettingsLeaveTheirViewsAsTheyAre() {
        // A blank divider text and a button without a url must leave their views inert: no text is
        // shown and no activity starts.
        val page = open(listOf(
            mapOf("key" to "divider", "settings" to mapOf("text" to " ")),
            mapOf("key" to "button", "settings" to mapOf("text" to "Nowhere")),
        ))
        val rows = rows(standIn, page, 2)
        assertEquals(View.GONE, rows[0].itemView.findViewById<View>(R.id.dividerText).visibility)
        firstText(rows[1].itemView)!!.performClick()
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aDownloadsWidgetListsItsFilesAndATapDownloadsOne() {
        val page = open(listOf(
            mapOf("key" to "downloads", "settings" to mapOf("title" to "Forms", "files" to listOf(mapOf("id" to "doc-handbook"), mapOf("id" to "doc-gone"), mapOf("id" to "doc-welcome")))),
            mapOf("key" to "downloads", "settings" to emptyMap<String, Any?>()),
        ))
        val rows = rows(standIn, page, 2)
        val files = rows[0].itemView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Forms", text(rows[0].itemView, R.id.titleView))
        assertEquals(listOf("handbook.pdf", "welcome.txt"), texts(files, R.id.name))
        files.getChildAt(0).performClick()
        val downloads = shadowOf(page.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The request downloads from the /api content endpoint of the file's sender. That sender,
        // page-company, is not named in the widget settings.
        assertEquals("https://${standIn.server.domain}/api/senders/page-company/documents/doc-handbook/content", shadowOf(downloads.getRequest(0)).uri.toString())

        val empty = rows[1].itemView
        // Empty settings fall back to the default title "Downloads" and the empty-list message.
        assertEquals("Downloads" to "No files to download", text(empty, R.id.titleView) to text(empty, R.id.emptyView))
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun aRichTextWidgetDrawsItsHtmlAndOpensItsLinks() {
        val page = open(listOf(mapOf("key" to "rte", "settings" to mapOf(
            "text" to "<p>Hello <a href=\"https://news.example/a\">team</a><img src=\"/web/senders/page-company/documents/doc-photo?type=XL\"></p>",
        ))))
        val webView = rows(standIn, page, 1)[0].itemView.findViewById<WebView>(R.id.webView)
        val shown = shadowOf(webView).lastLoadDataWithBaseURL
        // The base url ends in "/", so a relative src such as the image path resolves against the
        // server root.
        assertEquals("https://${standIn.server.domain}/", shown.baseUrl)
        assertTrue(shown.data.contains("Hello <a href=\"https://news.example/a\">team</a>"))
        // The image path stays relative in the markup and depends on the base url above.
        assertTrue(shown.data.contains("src=\"/web/senders/page-company/documents/doc-photo?type=XL\""))
        // The WebViewClient takes over the link, returning true, and opens it outside the WebView
        // as an intent with that url.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://news.example/a"))
        assertEquals("https://news.example/a", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun aPollWidgetShowsItsAnswersAndTakesAVote() {
        // pollVotes maps a widget id to each user's choices. "w0" is the id open() gives the only
        // widget, and u-ben's earlier choice of "o2" gives Salad its one vote.
        standIn.server.news.pollVotes["w0"] = java.util.concurrent.ConcurrentHashMap(mapOf("u-ben" to mapOf<String, String?>("o2" to null)))
        val page = open(listOf(mapOf("key" to "poll", "settings" to mapOf(
            "title" to "Lunch?", "maxVotes" to 1, "showResults" to true,
            "options" to listOf(mapOf("id" to "o1", "answer" to "Pizza"), mapOf("id" to "o2", "answer" to "Salad")),
        ))))
        // answers() looks up the row and its list again on each call, so it reads the views as
        // they are after the vote redraws them.
        fun answers() = rows(standIn, page, 1)[0].itemView.findViewById<RecyclerView>(R.id.pollAnswersList)
        assertEquals("Lunch?", text(rows(standIn, page, 1)[0].itemView, R.id.title))
        // The counts start at 0 for Pizza and 1 for Salad, from u-ben's vote.
        assertEquals(listOf("Pizza", "Salad") to listOf("0", "1"), texts(answers(), R.id.text) to texts(answers(), R.id.votesSummary))
        answers().getChildAt(0).findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
        // The wait passes only once the server holds the signed-in user's vote for "o1".
        standIn.waitFor("the vote") { standIn.server.news.pollVotes["w0"]?.get("u-anna") == mapOf<String, String?>("o1" to null) }
        // Both options now count one vote each, after the new counts are fetched and shown.
        standIn.waitFor("the new counts") { texts(answers(), R.id.votesSummary) == listOf("1", "1") }
        assertTrue(answers().getChildAt(0).findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked)
    }
}
