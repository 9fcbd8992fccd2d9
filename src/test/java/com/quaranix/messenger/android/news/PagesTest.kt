package com.quaranix.messenger.android.news

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.SpacesStandIn

/**
 * N7: the pages screen's tabs list all pages, the subscribed ones and the ones to discover; a
 * page is subscribed and unsubscribed from its row, at the server too; a row opens the page's
 * screen, whose bar subscribes, and a page the server no longer has says so.
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        listOf("p1" to "HR", "p2" to "IT", "p3" to "Sales").forEach { (id, name) -> standIn.server.spaces.pages[id] = SpacesStandIn.Page(id, name) }
        standIn.server.spaces.pageSubscriptions.add("u-anna p1")
    }

    /** The rows of the list of the tab shown. */
    private fun rowViews(activity: EvtaRiaActivity): List<View> {
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val list = activity.supportFragmentManager.fragments
            .firstOrNull { it.isResumed && tabOf(it.arguments?.getString("pageLocalType")) == pager.currentItem }
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Each row's page name and subscribe button text. */
    private fun rows(activity: EvtaRiaActivity) = rowViews(activity).map {
        it.findViewById<TextView>(R.id.page_name).text.toString() to it.findViewById<Button>(R.id.page_subscribe).text.toString()
    }

    private fun tabOf(localType: String?) = listOf("ALL", "SUBSCRIBED", "DISCOVER").indexOf(localType)

    /**
     * Moves to [tab] without the tab's smooth scroll: under Robolectric a list that gets its rows
     * during that scroll can keep a layout request that no later frame serves.
     */
    private fun show(activity: EvtaRiaActivity, tab: Int) {
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(tab, false)
        assertEquals(tab, activity.findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
    }

    @Test
    fun tabsListThePagesAndARowSubscribes() {
        val pages = standIn.openFromMore<EvtaRiaActivity>(R.id.menuPages)
        val tabs = pages.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("All Pages", "My Pages", "Discover"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        standIn.waitFor("all pages") { rows(pages) == listOf("HR" to "Unsubscribe", "IT" to "Subscribe", "Sales" to "Subscribe") }

        show(pages, 2)
        standIn.waitFor("the pages to discover") { rows(pages) == listOf("IT" to "Subscribe", "Sales" to "Subscribe") }
        rowButton(pages, "IT").performClick()
        standIn.waitFor("the subscription") { "u-anna p2" in standIn.server.spaces.pageSubscriptions }
        standIn.waitFor("IT gone from discover") { rows(pages) == listOf("Sales" to "Subscribe") }

        show(pages, 1)
        standIn.waitFor("my pages") { rows(pages) == listOf("HR" to "Unsubscribe", "IT" to "Unsubscribe") }
        rowButton(pages, "HR").performClick()
        standIn.waitFor("the unsubscription") { "u-anna p1" !in standIn.server.spaces.pageSubscriptions }
        standIn.waitFor("HR gone from my pages") { rows(pages) == listOf("IT" to "Unsubscribe") }
    }

    /** A row opens the page's screen with its name, privacy and subscriptions; its bar subscribes. */
    @Test
    fun aRowOpensThePageWhoseBarSubscribes() {
        val pages = standIn.openFromMore<EvtaRiaActivity>(R.id.menuPages)
        standIn.waitFor("all pages") { rows(pages).size == 3 }
        row(pages, "IT").performClick()
        val page = standIn.next<EvtaRiaDetailActivity>(pages)
        standIn.waitFor("the page") { page.supportActionBar!!.title == "IT" && page.binding.privacySubtitle.text.toString() == "Public · 0 subscribers" }
        assertEquals(View.VISIBLE, page.binding.subscribeBar.visibility)
        page.binding.subscribeBar.performClick()
        standIn.waitFor("the subscription") { "u-anna p2" in standIn.server.spaces.pageSubscriptions }
        standIn.waitFor("the bar gone") { page.binding.subscribeBar.visibility == View.GONE && page.binding.privacySubtitle.text.toString() == "Public · 1 subscriber" }
    }

    @Test
    fun aPageDeletedAtTheServerAfterListingSaysItCannotBeLoaded() {
        val pages = standIn.openFromMore<EvtaRiaActivity>(R.id.menuPages)
        standIn.waitFor("all pages") { rows(pages).size == 3 }
        standIn.server.spaces.pages.remove("p3")
        row(pages, "Sales").performClick()
        val page = standIn.next<EvtaRiaDetailActivity>(pages)
        standIn.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "The page could not be loaded." }
        assertEquals(View.GONE, page.findViewById<View>(R.id.progressView).visibility)
    }

    private fun row(activity: EvtaRiaActivity, name: String): View =
        rowViews(activity).first { it.findViewById<TextView>(R.id.page_name).text == name }

    private fun rowButton(activity: EvtaRiaActivity, name: String): Button = row(activity, name).findViewById(R.id.page_subscribe)
}
