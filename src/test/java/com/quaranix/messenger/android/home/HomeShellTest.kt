package com.quaranix.messenger.android.home

import android.content.Intent
import androidx.core.view.forEach
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * H1: a signed-in user taps a timeline-item notification; the launcher opens home, whose bottom
 * tabs follow the server's feature switches and which keeps the notification extras it has no
 * article for.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    @Test
    fun notificationOpensHomeWithTheTabsTheFeaturesAllow() {
        // The server has the timeline switched off
        standIn.setting("timelineEnabled" to false)
        val launcher = Intent(standIn.app, MainActivity::class.java)
            .putExtra("eventType", "TIMELINE_ITEM")
            .putExtra("target", """{"params":{"id":"t1"}}""")
        val home = standIn.next<HomeActivity>(standIn.open<MainActivity>(launcher))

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
