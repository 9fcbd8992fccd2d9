/*
 * Drives the communities screens under Robolectric against the rule's server. Setup signs in and
 * seeds three communities: Runners is created with true as its last argument, and Board and Choir
 * with false. Setup also stores an INVITED membership for Choir. Each test reaches a community's
 * details through openCommunity, which goes home, opens the More tab's row and taps the list row
 * showing the name. act then waits for the membership button to show a label, taps it and polls
 * the server's memberships map until it holds the expected status, so every step checks both the
 * screen and the server.
 */
package com.quaranix.messenger.android.news

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.SpacesStandIn

/**
 * N8: the communities list; a community's details offer the one way in that its kind and the
 * user's membership allow (join, request, cancel the request, accept an invitation), its info
 * offers a member to leave, and the server's membership follows each.
 */
@RunWith(RobolectricTestRunner::class)
class CommunitiesTest {

    /**
     * JUnit finds rules through public fields or methods, so the annotation goes on the property's
     * getter.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter, so each use reads the server the rule holds at that moment.
     */
    private val spaces get() = standIn.server.spaces

    @Before
    fun setUp() {
        standIn.signIn()
        spaces.communities["c1"] = SpacesStandIn.Community("c1", "runners", "Runners", true)
        spaces.communities["c2"] = SpacesStandIn.Community("c2", "board", "Board", false)
        spaces.communities["c3"] = SpacesStandIn.Community("c3", "choir", "Choir", false)
        // Membership keys are the user id and the community id joined by a space, the same form
        // act polls; this entry makes Choir offer the invitation.
        spaces.memberships["u-anna c3"] = "INVITED"
    }

    /**
     * Collects texts depth-first in child order; a view that is not VISIBLE drops its whole
     * subtree, so only rows actually shown count.
     */
    private fun names(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The community's details, opened from its row in the communities list. */
    private fun openCommunity(name: String): CommunityDetailsActivity {
        val list = standIn.openFromMore<CommunitiesListActivity>(R.id.menuCommunities)
        val pager = list.findViewById<View>(R.id.pager)
        // The list fills asynchronously, so the tap waits until a row with that exact text exists.
        standIn.waitFor("the row of $name") { row(pager, name) != null }
        row(pager, name)!!.performClick()
        return standIn.next(list)
    }

    /**
     * Returns the first TextView, depth-first, whose text equals name, whether visible or not;
     * null if there is none.
     */
    private fun row(view: View, name: String): View? = when {
        view is TextView && view.text == name -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), name) }
        else -> null
    }

    /** Taps the membership button (the action, or the info's leave), which shows label, and waits for the server's membership to become status. */
    private fun act(details: CommunityDetailsActivity, community: String, label: String, status: String, button: Int = R.id.community_action) {
        val action = details.findViewById<Button>(button)
        // Waiting for the label keeps the tap from landing while the button still shows an earlier
        // action.
        standIn.waitFor("the action $label") { action.isShown && action.text == label }
        action.performClick()
        standIn.waitFor("membership $status") { spaces.memberships["u-anna $community"] == status }
    }

    @Test
    fun listShowsTheCommunities() {
        val list = standIn.openFromMore<CommunitiesListActivity>(R.id.menuCommunities)
        val pager = list.findViewById<View>(R.id.pager)
        standIn.waitFor("the communities") { names(pager).containsAll(listOf("Board", "Choir", "Runners")) }
    }

    @Test
    fun publicCommunityIsJoinedAndLeft() {
        val details = openCommunity("Runners")
        standIn.waitFor("the community") { details.binding.communityName.text == "Runners" }
        act(details, "c1", "Join", "APPROVED")
        // Leaving a community created with true leaves its details open, as the assertion below
        // checks.
        act(details, "c1", "Leave community", "NONE", R.id.community_leave)
        assertTrue(!details.isFinishing)
    }

    @Test
    fun closedCommunityTakesARequestThatCanBeCancelled() {
        val details = openCommunity("Board")
        act(details, "c2", "Request membership", "PENDING")
        act(details, "c2", "Cancel request", "NONE")
        val action = details.findViewById<Button>(R.id.community_action)
        standIn.waitFor("the request offered again") { action.text == "Request membership" }
    }

    @Test
    fun invitationIsAcceptedAndLeavingAClosedCommunityClosesIt() {
        val details = openCommunity("Choir")
        act(details, "c3", "Accept invitation", "APPROVED")
        act(details, "c3", "Leave community", "NONE", R.id.community_leave)
        assertTrue(details.isFinishing)
    }
}
