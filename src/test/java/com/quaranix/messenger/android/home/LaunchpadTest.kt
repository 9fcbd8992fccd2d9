/*
 * A Robolectric test of LaunchpadActivity, opened from the launchpad section of the dashboard. It
 * adds two links in different categories, taps launchpad.all, and reads the launchpad's Compose
 * nodes. Each category is followed by its links, and a tap on a relative link opens it on the
 * server's domain while an absolute link opens as given.
 */
package com.quaranix.messenger.android.home

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H4 the launchpad, opened from the dashboard's launchpad section: links under their categories, a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class LaunchpadTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun linksOpenFromTheirCategories() {
        standIn.signIn()
        standIn.server.home.launchpadLinks.add(mapOf("id" to "l1", "title" to "Wiki", "url" to "https://wiki.example/start", "category" to "Tools"))
        standIn.server.home.launchpadLinks.add(mapOf("id" to "l2", "title" to "Canteen", "url" to "/pages/canteen", "category" to "Daily"))
        val home = standIn.launchHome()
        val dashboard = ComposeNodes(home.findViewById<ComposeView>(R.id.composeView))
        // Waits until the second link is shown on the dashboard, since both links load with the
        // section.
        standIn.waitFor("the launchpad section", 30_000) { dashboard.text("launchpad.1") == "Canteen" }
        // Drops the intents from launch, so that each nextStartedActivity below belongs to a tap.
        shadowOf(home).clearNextStartedActivities()

        dashboard.tap("launchpad.all")
        val launchpad = standIn.next<LaunchpadActivity>(home)
        // The default of true is returned only if no value is stored, so reading false shows that
        // the launchpad stored false.
        assertFalse(standIn.storage.preferenceStore.getBoolean("launchpad_animation", true).get())
        // The launchpad's ComposeView is the first child of the activity's content view.
        val nodes = ComposeNodes((launchpad.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ComposeView)
        standIn.waitFor("the links", 30_000) { nodes.text("link.l2") == "Canteen" }
        // The categories appear in the order their links were added, each followed by its links.
        assertEquals(listOf("Tools", "Wiki", "Daily", "Canteen"), nodes.texts)

        nodes.tap("link.l2")
        // The relative path is opened on the server's domain over https.
        assertEquals("https://${standIn.server.domain}/pages/canteen", shadowOf(launchpad).nextStartedActivity.dataString)
        nodes.tap("link.l1")
        assertEquals("https://wiki.example/start", shadowOf(launchpad).nextStartedActivity.dataString)
    }
}
