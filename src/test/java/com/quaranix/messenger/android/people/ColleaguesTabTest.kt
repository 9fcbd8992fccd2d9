package com.quaranix.messenger.android.people

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.click.ContactsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PeopleStandIn
import standin.StandInServer

/**
 * P1: the colleagues tab lists the synced colleagues A-Z without the user, searches them, opens
 * one, and shows the new colleagues in their own row ("show all" syncs them) until dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class ColleaguesTabTest {

    /**
     * JUnit applies the rule around each test, so its server, home launching and waitFor polling
     * are ready before setUp signs in.
     */
    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    /**
     * The contacts fragment is a child of one of home's top-level fragments, so the search goes
     * one level down. The loop ends only when the fragment exists and has created its view, which
     * is why the !! on return holds whenever waitFor returns.
     */
    private fun openColleagues(): Pair<HomeActivity, ContactsFragment> {
        val home = standIn.launchHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CONTACTS.id
        var tab: ContactsFragment? = null
        standIn.waitFor("the colleagues tab") {
            tab = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ContactsFragment>().firstOrNull()
            tab?.view != null
        }
        return home to tab!!
    }

    /**
     * Under Robolectric the list has no child rows until it is measured and laid out, so it is
     * forced into a 1000 by 5000 box first. Only rows that fit in that box become children. A row
     * without a name view gives an empty string, so the result's size still counts every bound
     * row.
     */
    private fun RecyclerView.names(): List<String> {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() ?: "" }
    }

    @Test
    fun listsSearchesAndOpensColleagues() {
        val (home, tab) = openColleagues()
        val list = tab.binding.contactsFragmentRecyclerView
        // Exactly two rows, already in name order; the signed-in user has no row of their own.
        standIn.waitFor("the synced colleagues") { list.names() == listOf("Ben Ortiz", "Cleo Hart") }

        // The search field is the action view of an options-menu item, read from the activity's
        // shadow menu.
        val search = shadowOf(home).optionsMenu.findItem(R.id.contactsSearch).actionView as SearchView
        search.setQuery("design", false)
        standIn.waitFor("the search result") { list.names() == listOf("Cleo Hart") }
        search.setQuery("nobody", false)
        // A query matching nobody is checked through the empty-state view rather than through the
        // list's rows.
        standIn.waitFor("the empty state") { tab.binding.contactsEmptyState.visibility == View.VISIBLE }

        search.setQuery("", false)
        // Both rows must be back before the first one, the alphabetically first colleague, is
        // clicked.
        standIn.waitFor("the whole list again") { list.names().size == 2 }
        list.getChildAt(0).performClick()
        // The click starts the detail activity by an intent that the shadow records, with the
        // colleague's id as the contactId extra.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity", opened.component?.className)
        assertEquals("u-ben", opened.getStringExtra("contactId"))
    }

    @Test
    fun newColleaguesRowShowsWhoJoinedUntilDismissed() {
        // The row depends on this setting, so it is set before the tab is opened.
        standIn.setting("newColleaguesEnabled" to true)
        val (home, tab) = openColleagues()
        // The new-colleagues row lives in home's extra app-bar area, not inside the tab fragment.
        val row = home.binding.homeActivityAdditionalAppBarContent
        standIn.waitFor("the new colleague") { row.visibility == View.VISIBLE && tab.newColleaguesAdapter().itemCount == 1 }
        assertEquals("Cleo Hart", tab.newColleaguesAdapter().snapshot().single()?.colleague?.displayName)

        // Dana joins meanwhile: "show all" syncs the colleagues, and the row lists her too
        standIn.server.users["dana"] = StandInServer.User("u-dana", "dana", "pw", "Dana Lee", "dana@example.com", "dana-lee")
        standIn.server.people.details["dana"] = PeopleStandIn.Details("Tester", "Quality", "Berlin", 1)
        // The show-all control triggers a sync, which picks up the account just added to the
        // server's user and details maps.
        home.findViewById<View>(R.id.new_colleagues_show_all).performClick()
        // Names are sorted before the comparison, so the adapter's own order does not matter.
        standIn.waitFor("the joined colleague") { tab.newColleaguesAdapter().snapshot().map { it?.colleague?.displayName }.sortedBy { it } == listOf("Cleo Hart", "Dana Lee") }

        // Only after both ids are dismissed does the adapter empty and the row go back to GONE.
        tab.viewModel.dismissNewColleague("u-cleo")
        tab.viewModel.dismissNewColleague("u-dana")
        standIn.waitFor("the row to empty") { tab.newColleaguesAdapter().itemCount == 0 && row.visibility == View.GONE }
    }
}
