/*
 * Checks the channels tab's list, its search and its multi-selection against channels on the
 * rule's server. Rows are found by the name view inside each item, and press sends raw touch
 * events to the RecyclerView, advancing Robolectric's main looper clock for a long press. The
 * search checks need every word to match the channel's name or, as the second test shows, a
 * member's name, regardless of case or order.
 */
package com.quaranix.messenger.android.chat

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.ChannelsStandIn
import java.util.concurrent.TimeUnit

/**
 * C1: the channels tab lists the user's channels synced from the server with their last message,
 * narrows them to those whose name, or another member's name, holds every word searched for, and
 * selects several by a long press and then taps; back clears the selection.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelsTabTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun tabListsSearchesAndSelectsChannels() {
        // A third group channel is added so the search has two names containing the same word to
        // tell apart.
        standIn.server.chat.add(ChannelsStandIn.Channel("ch-north", "GROUP", "Sales Team North", setOf("u-anna", "u-cleo")))
        val home = standIn.openChannelsTab()
        val list = home.channelRows()
        standIn.waitFor("the synced channels") { list.texts().toSet() == setOf("Team Room", "Ben Ortiz", "Sales Team North") }
        // The preview puts the channel name before its last message.
        standIn.waitFor("the last message") { preview(list, "Team Room") == "Team Room: Hello everyone" }

        val search = home.findViewById<EditText>(R.id.channels_fragment_search)
        // Both words, ignoring case and order, occur together only in the added channel's name.
        search.setText("north TEAM")
        standIn.waitFor("the search result") { list.texts() == listOf("Sales Team North") }
        // One word matches nothing, so the list is empty and the empty text shows the
        // nothing-found string.
        search.setText("team south")
        standIn.waitFor("nothing found") { list.childCount == 0 }
        assertEquals(home.getString(R.string.state_channel_list_nothing_found),
            home.findViewById<TextView>(R.id.channels_fragment_empty_text).text.toString())
        search.setText("")
        standIn.waitFor("every channel again") { list.childCount == 3 }

        // The long press starts the selection, so the following short tap is expected to add the
        // second row rather than open it.
        press(list, "Team Room", long = true)
        press(list, "Ben Ortiz", long = false)
        standIn.waitFor("two selected rows") { list.rows().count { it.isActivated } == 2 }
        assertTrue(row(list, "Team Room").isActivated && row(list, "Ben Ortiz").isActivated)
        home.onBackPressed()
        standIn.waitFor("the cleared selection") { list.rows().none { it.isActivated } }
    }

    @Test
    fun searchFindsAGroupChatByAMembersName() {
        val home = standIn.openChannelsTab()
        val list = home.channelRows()
        // Without the added channel the tab lists the two synced channels.
        standIn.waitFor("the synced channels") { list.childCount == 2 }
        // Each word must match the group's name or another member's name, and only the group chat
        // is expected to match.
        home.findViewById<EditText>(R.id.channels_fragment_search).setText("hart CLEO")
        standIn.waitFor("the group chat with Cleo") { list.texts() == listOf("Team Room") }
    }

    private fun row(list: RecyclerView, name: String): View =
        list.rows().first { it.findViewById<TextView>(R.id.channel_list_item_name).text == name }

    private fun preview(list: RecyclerView, name: String): String? =
        list.rows().firstOrNull { it.findViewById<TextView>(R.id.channel_list_item_name).text == name }
            ?.findViewById<TextView>(R.id.channel_list_item_preview)?.text?.toString()

    /** A touch on the row, held past the long-press timeout when long, on the simulated clock. */
    private fun press(list: RecyclerView, name: String, long: Boolean) {
        val target = row(list, name)
        // Row positions are relative to the list, so this centre point is in the coordinates the
        // list's touch handling uses.
        val x = target.left + target.width / 2f
        val y = target.top + target.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advances the simulated clock 100 ms past the long-press timeout, so the pending long
        // press fires before the up event.
        if (long) ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        // The up event keeps the gesture's down time and takes the current simulated time.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Idles the looper so the resulting click or selection is handled before the caller checks
        // the rows.
        ShadowLooper.idleMainLooper()
    }
}
