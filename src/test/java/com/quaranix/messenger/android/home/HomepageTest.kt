package com.quaranix.messenger.android.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomepageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H3 a landing page of widgets, opened by its slug. */
@RunWith(RobolectricTestRunner::class)
class HomepageTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        standIn.server.home.landingPages.add(mapOf("id" to "lp1", "slug" to "welcome", "displayName" to "Welcome page"))
        standIn.server.home.landingPageWidgets["lp1"] = listOf(
            mapOf("id" to "w1", "key" to "headline", "settings" to mapOf("text" to "Hello everyone")),
            mapOf("id" to "w2", "key" to "image", "settings" to mapOf("url" to "/files/1")),
            mapOf("id" to "w3", "key" to "rte", "settings" to mapOf("title" to "Lunch at noon")),
        )
    }

    private fun open(slug: String): HomepageActivity {
        standIn.launchHome()
        return standIn.open(Intent(standIn.app, HomepageActivity::class.java).putExtra("home_page_slug", slug))
    }

    @Test
    fun widgetsShowInTheServersOrder() {
        val page = open("welcome")
        var list: RecyclerView? = null
        standIn.waitFor("the widgets", 30_000) {
            list = page.findViewById(R.id.homepageWidgets)
            list?.apply { measure(0, 0); layout(0, 0, 1000, 3000) }?.adapter?.itemCount == 3
        }
        assertEquals("Welcome page", page.supportActionBar?.title)
        assertEquals(listOf("Hello everyone", "image", "Lunch at noon"),
            (0 until 3).map { (list!!.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() })
    }

    @Test
    fun anUnknownPageSaysSo() {
        val page = open("nowhere")
        standIn.waitFor("the error", 30_000) { page.viewModel.error.value != null }
        assertNull(page.findViewById<android.view.View>(R.id.homepageWidgets))
    }
}
