package com.quaranix.messenger.android.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeViewModel
import com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.NotificationsStandIn

/**
 * H7: the notifications screen from home lists the server's notifications newest first, opens a
 * notification's target, and marks all read at the server and on the device (the home badge and
 * the dashboard's bell drop); a pull to refresh shows the server's list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.server.users.getValue("anna").permissions += "ACCESS_NOTIFICATIONS"
        standIn.signIn()
    }

    /** Home, then its notifications entry (the dashboard's bell). */
    private fun openNotifications(): Pair<HomeActivity, NotificationsActivity> {
        val home = standIn.launchHome()
        return home to standIn.open(Intent(home, NotificationsActivity::class.java))
    }

    /**
     * A null adapter makes the comparison false, so the wait keeps polling instead of failing.
     * Only once the count matches is the list measured and laid out at 1000×5000 px, so its
     * children exist as views.
     */
    private fun NotificationsActivity.rows(count: Int): List<TextView> {
        val list = findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView)
        standIn.waitFor("$count notifications") { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun NotificationsActivity.tap(text: String): Intent {
        // tap always expects the standard list of eight; a text not among the laid-out rows makes
        // first throw.
        rows(8).first { it.text == text }.performClick()
        var started: Intent? = null
        standIn.waitFor("the target of '$text'") {
            // Past the permission request the screen makes at its start
            started = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component != null || it.data != null }
            started != null
        }
        return started!!
    }

    @Test
    fun listsOpensATargetAndMarksAllRead() {
        val (home, screen) = openNotifications()
        // The empty observeForever keeps the LiveData active, so its value is computed and updated
        // although no lifecycle owner observes it.
        val badge = ViewModelProvider(home)[HomeViewModel::class.java].notificationsBadge.also { it.observeForever {} }
        // Gives the resource id the notifications menu icon was created from, or null when the
        // item is hidden or has no icon; null equals neither drawable, so the waits keep polling.
        val bell = { home.toolbarBinding.toolbar.menu.findItem(R.id.menuItemNotifications).takeIf { it.isVisible }?.icon?.let { shadowOf(it).createdFromResId } }
        assertEquals("Notifications", screen.supportActionBar?.title)

        // Only the first four of the eight rows are checked, and they must appear in this order.
        assertEquals(listOf("Ben mentioned you in a post", "Ben follows you", "Ben invited you to an event", "Ben invited you to a community"),
            screen.rows(8).take(4).map { it.text.toString() })
        // Unread shows as the shape_circle drawable on the badge and the filled bell icon.
        standIn.waitFor("the unread badge and bell") { badge.value == R.drawable.shape_circle && bell() == R.drawable.ic_notifications_filled }
        val event = screen.tap("Ben invited you to an event")
        assertEquals("com.quaranix.messenger.android.feature.events.EventDetailsActivity", event.component?.className)
        assertEquals("event-ben-ortiz", event.getStringExtra("eventIdOrSlug"))

        // After "read all" the badge value is 0 rather than a drawable id, the bell switches to
        // the normal icon, and every notification the server holds for u-anna must be seen.
        shadowOf(screen).clickMenuItem(R.id.menuNotificationFragmentReadAll)
        standIn.waitFor("the home badge and bell to drop") { badge.value == 0 && bell() == R.drawable.ic_notifications_normal }
        assertTrue(standIn.server.notifications.notifications.getValue("u-anna").all { it.seen })
        standIn.waitFor("the read-all message") { ShadowToast.getTextOfLatestToast() == "All notifications are marked as read." }

        // A pull to refresh shows the server's list: a new one, and the badge back; one it no longer lists goes
        val ben = standIn.server.users.getValue("ben")
        // apply returns the same list, so add runs on it after removeIf; the new entry is stamped
        // with the current time, so it is expected as the first row.
        standIn.server.notifications.notifications.getValue("u-anna").apply { removeIf { it.text == "Ben follows you" } }
            .add(NotificationsStandIn.Notification("n-new", System.currentTimeMillis(), ben, "Ben liked your post", "timeline_item", mapOf("id" to "i9")))
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.notificationsFragmentSwipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The count is still eight: one notification removed and one added, 8 − 1 + 1 = 8.
        standIn.waitFor("the server's list") { screen.rows(8).first().text == "Ben liked your post" }
        assertTrue(screen.rows(8).none { it.text == "Ben follows you" })
        standIn.waitFor("the unread badge again") { badge.value == R.drawable.shape_circle }
    }

    @Test
    fun routesAProfileAndTheCommunityInvitations() {
        val screen = openNotifications().second
        // The profile target is an intent with a data URI and no component, which tap accepts
        // because its data is set.
        assertEquals("contact://@u-cleo", screen.tap("Cleo follows you").dataString)
        val invitations = screen.tap("Cleo invited you to a community")
        assertEquals(CommunitiesListActivity::class.java.name, invitations.component?.className)
        assertTrue(invitations.getBooleanExtra("showInviteList", false))
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        // Replaced before the screen opens, so the first request already returns an empty list.
        standIn.server.notifications.notifications["u-anna"] = mutableListOf()
        val screen = openNotifications().second
        // Waiting for the request first keeps the empty-view check from running before the server
        // has answered.
        standIn.waitFor("the notifications request") { standIn.server.calls.any { it.path.endsWith("/notifications") } }
        val empty = screen.findViewById<View>(R.id.notificationsFragmentEmptyView)
        standIn.waitFor("the empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.notificationsFragmentRecyclerView).visibility)
    }
}
