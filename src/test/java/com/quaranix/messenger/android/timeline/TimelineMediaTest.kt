/*
 * Checks media and navigation from timeline rows: the photo viewer opened from a post's Compose
 * image grid, translating a post and showing the original again, and which screen and extras a tap
 * on each kind of item starts. Each test signs in first. The tests open the timeline fragment and
 * find rows by measuring and laying out the list at a fixed size. Compose images are reached
 * through their semantics tree, not through views. Results are checked against what the server
 * records and against the started intents. tapEach replaces the server's items with the given
 * ones, taps each row in order and collects, for each tap, the first started intent that names a
 * screen.
 */
package com.quaranix.messenger.android.timeline

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpacesStandIn
import standin.TimelineStandIn
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import model.BlogArticle

/** T17 the photo viewer and T10 translation of a post, from the timeline tab. */
@RunWith(RobolectricTestRunner::class)
class TimelineMediaTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
    }

    /** The laid-out row whose post text starts with text. */
    private fun TimelineFragment.row(text: String): View {
        // The list is looked up once; only the layout pass and the search repeat while waiting.
        val list = requireView().findViewById<RecyclerView>(R.id.timelineList)
        var row: View? = null
        standIn.waitFor("the row $text") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            // Takes the first laid-out child whose post text starts with the given text, or null
            // so that the wait goes on.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.postText)?.text?.startsWith(text) == true }
            row != null
        }
        return row!!
    }

    /**
     * A depth-first list with each node ahead of its children, root included.
     */
    private fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)

    @Test
    fun tappingAPostImageOpensThePhotoViewer() {
        val fragment = standIn.openTimeline()
        val images = fragment.row("Photos from").findViewById<ComposeView>(R.id.images)
        var taps: List<SemanticsNode> = emptyList()
        standIn.waitFor("the post's images") {
            // Moves the main looper on by 20 ms on each poll so the Compose content can compose
            // and lay out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The cast is as? so the wait keeps polling until the composition's root exists.
            val root = images.getChildAt(0) as? ViewRootForTest
            taps = root?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty().filter { it.config.contains(SemanticsActions.OnClick) }
            // One clickable node per image, and the post has two.
            taps.size == 2
        }
        // Taps the second image, which is why the viewer must open at page 1 of 2.
        taps[1].config[SemanticsActions.OnClick].action!!.invoke()
        val viewer = standIn.next<PhotoDetailActivity>(fragment.requireActivity())
        val pager = viewer.binding.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // The shown image comes from the stand-in through Glide
        standIn.waitFor("the image") {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            // The pager's first child is its inner RecyclerView, whose children are the ImageViews
            // of the pages.
            val recycler = pager.getChildAt(0) as RecyclerView
            (0 until recycler.childCount).any { (recycler.getChildAt(it) as ImageView).drawable is BitmapDrawable }
        }
        // The bitmap must come from the server's image path for f-garden.
        assertTrue(standIn.server.calls.any { it.path == "/web/images/f-garden" })
        // A tap on the image hides the toolbar, another shows it again
        val image = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        image.performClick()
        assertEquals(View.INVISIBLE, viewer.binding.toolbar.visibility)
        image.performClick()
        assertEquals(View.VISIBLE, viewer.binding.toolbar.visibility)
        // Share fetches the image's file and hands it to the share sheet
        viewer.binding.toolbar.menu.performIdentifierAction(viewer.binding.toolbar.menu.getItem(0).itemId, 0)
        var chooser: Intent? = null
        standIn.waitFor("the share sheet") {
            // Skips any other started activities and keeps the first chooser intent.
            chooser = generateSequence { shadowOf(viewer).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/octet-stream", send.type)
        // The shared file is handed over as a content URI.
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))
        // Back leaves the viewer
        val toolbar = viewer.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aPostIsTranslatedAndShownInTheOriginalAgain() {
        // The content language de becomes the target language of the translation request.
        standIn.storage.setContentLanguage("de")
        val fragment = standIn.openTimeline()
        val button = fragment.row("Team lunch").findViewById<TextView>(R.id.translate)
        assertEquals("Translate", button.text.toString())
        button.performClick()
        // Looking the row up by its German text waits until the list shows the translated text.
        val translated = fragment.row("Team Mittagessen")
        assertEquals("Team Mittagessen am Freitag um Mittag, wer ist dabei?", translated.findViewById<TextView>(R.id.postText).text.toString())
        assertEquals("Show original", translated.findViewById<TextView>(R.id.translate).text.toString())
        val request = standIn.server.translations.requests.single()
        // The server sees the item id, the translated field and the target language.
        assertEquals(listOf("t-lunch", "text", "de"), listOf(request["id"], request["fieldName"], request["language"]))
        // Show original brings the post's own text back without asking the server again
        translated.findViewById<TextView>(R.id.translate).performClick()
        assertEquals("Translate", fragment.row("Team lunch on Friday").findViewById<TextView>(R.id.translate).text.toString())
        // Still one request: showing the original again does not ask the server.
        assertEquals(1, standIn.server.translations.requests.size)
    }

    /** Shows items alone on the timeline, taps each row in turn and gives what each tap started. */
    private fun tapEach(vararg items: TimelineStandIn.Item): List<Intent> {
        // The timeline holds only the given items, so row positions match argument positions.
        standIn.server.timeline.items.clear()
        standIn.server.timeline.items += items
        val fragment = standIn.openTimeline()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.timelineList)
        standIn.waitFor("the items") { list.adapter!!.itemCount == items.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // getChildAt(position) relies on every row being laid out within the 20000 height in item
        // order.
        return items.indices.map { position ->
            list.getChildAt(position).performClick()
            var intent: Intent? = null
            standIn.waitFor("the target of item $position") {
                // Keeps the first start that names a screen and skips those without a component.
                intent = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.firstOrNull { it.component != null }
                intent != null
            }
            intent!!
        }
    }

    /**
     * Pairs the screen's simple class name with all of its extras, or an empty map when there are
     * none.
     */
    private fun Intent.screenAndExtras() = component!!.className.substringAfterLast('.') to extras?.keySet().orEmpty().associateWith { extras?.get(it) }

    /**
     * Builds the nested map target, then params, then the given pairs, that link items carry.
     */
    private fun target(vararg params: Pair<String, String>) = mapOf("target" to mapOf("params" to mapOf(*params)))

    private var itemsMade = 0L

    /** An item by ben, older than the ones made before it, so rows show in the order made. */
    private fun item(id: String, type: String, data: Map<String, Any?>) =
        TimelineStandIn.Item(id, type, "u-ben", "About $id", System.currentTimeMillis() - ++itemsMade * 1000, data = data)

    /** T3: a tap on an item opens what it points to: a wiki article, a workspace. */
    @Test
    fun itemsOpenWhatTheyPointTo() {
        val opened = tapEach(
            item("t-wiki", "WIKI_ARTICLE", mapOf("article" to target("articleId" to "wa-1", "senderId" to "s-1", "appId" to "wiki"))),
            item("t-space", "WORKSPACE", mapOf("workspace" to mapOf("id" to "c-1"))),
        ).map { it.screenAndExtras() }
        // The wiki target's appId comes back both as appId and as wikiAppId.
        assertEquals(listOf(
            "WikiAppActivity" to mapOf("articleId" to "wa-1", "senderId" to "s-1", "appId" to "wiki", "wikiAppId" to "wiki"),
            "CommunityDetailsActivity" to mapOf("communityIdOrSlug" to "c-1"),
        ), opened)
    }

    /** T3: a page item opens the page's screen with the id the server gives for its slug; a second one opens only its own page. */
    @Test
    fun aPageItemOpensThePage() {
        val pages = listOf("p-1" to "handbook", "p-2" to "canteen")
        // Each page's id and slug are registered on the server, so the slug each item carries can
        // be resolved to the page's id.
        pages.forEach { (id, slug) -> standIn.server.spaces.pages[id] = SpacesStandIn.Page(id, slug, slug) }
        val opened = tapEach(*pages.map { (id, slug) -> item("t-$slug", "PAGE", mapOf("page" to mapOf("id" to id) + target("slug" to slug))) }.toTypedArray())
        // Both pages open the same screen, each with its own page id as senderId.
        assertEquals(listOf("p-1", "p-2").map { "EvtaRiaDetailActivity" to mapOf("senderId" to it) }, opened.map { it.screenAndExtras() })
    }

    /** T3: an event item opens the event's details by its slug. */
    @Test
    fun anEventItemOpensTheEvent() {
        standIn.server.spaces.events["e-1"] = SpacesStandIn.Event("e-1", "summer-party", "Summer party")
        val opened = tapEach(item("t-event", "EVENT", mapOf("event" to mapOf("id" to "e-1", "slug" to "summer-party", "displayName" to "Summer party"))))
        val details = standIn.open<EventDetailsActivity>(opened.single())
        // The screen opened from the tapped intent shows the event's name as its toolbar title.
        standIn.waitFor("the event") { details.binding.toolbar.title == "Summer party" }
    }

    /** T3: a story opens the item's details as a story; a blog item opens its article. */
    @Test
    fun aStoryOpensAsAStoryAndABlogItemItsArticle() {
        val (story, blog) = tapEach(
            item("t-story", "STORY_POST", emptyMap()),
            item("t-blog", "BLOG", mapOf("article" to target("articleId" to "ba-1", "senderId" to "s-1", "appId" to "blog", "title" to "News"))),
        )
        assertEquals("TimelineDetailsActivity" to mapOf("timelineItemId" to "t-story", "isStory" to true), story.screenAndExtras())
        assertEquals("BlogArticlesActivity", blog.component!!.className.substringAfterLast('.'))
        // The blog target arrives as a serialized BlogArticle carrying the article id.
        assertEquals("ba-1", (blog.getSerializableExtra("newsItem") as BlogArticle).id)
    }
}
