/*
 * Walks the new-chat flows screen by screen: a click fires, and the next started Activity is taken
 * from the Robolectric shadow. That happens through standIn.next when the screen is used further,
 * or through nextScreen when only its intent matters. Most tests begin with openNewChat, because
 * colleagues reach the device only after the contacts tab's sync has filled the contact table.
 * Results from the name screen to the group screen are handed over by hand with returnResult. The
 * server's chat.channels, which starts with two channels, shows whether a chat was made.
 */
package com.quaranix.messenger.android.chat

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * C11: the channels tab's create button lists the colleagues (also once home is left and resumed
 * on that tab, for a user who may post); picking one opens a new one-to-one chat, or the one there is. C12: the group row goes on to picking members and naming the group,
 * and the new group chat opens; without members or a name it goes no further.
 */
@RunWith(RobolectricTestRunner::class)
class NewChatTest {

    /**
     * The get: target puts the JUnit rule annotation on the getter, where JUnit looks for it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter, so every use goes through standIn.server at that moment.
     */
    private val chat get() = standIn.server.chat

    @Test
    fun pickingAColleagueOpensANewChat() {
        val create = openNewChat()
        tap(create.findViewById(R.id.recyclerView), "Cleo Hart")
        val channel = standIn.next<ChannelActivity>(create)
        // single() fails unless exactly one SINGLE channel with exactly Anna and Cleo as members
        // exists after the tap.
        val created = chat.channels.values.single { it.type == "SINGLE" && it.memberIds == setOf("u-anna", "u-cleo") }
        // A one-to-one chat must open as the SingleChannelActivity subclass.
        assertTrue(channel is SingleChannelActivity)
        assertEquals(created.id, channel.channelId)
        // The picker closes once the chat is started.
        assertTrue(create.isFinishing)
        channel.send("Hi Cleo")
        standIn.waitFor("the message in the new chat") { chat.messages.any { it.channelId == created.id && it.text == "Hi Cleo" } }
    }

    @Test
    fun pickingAColleagueWithAChatOpensThatChat() {
        val create = openNewChat()
        tap(create.findViewById(R.id.recyclerView), "Ben Ortiz")
        // Anna and Ben already share ch-anna-ben, so that chat opens and the count stays at the
        // two channels the server starts with.
        assertEquals("ch-anna-ben", standIn.next<ChannelActivity>(create).channelId)
        assertEquals(2, chat.channels.size)
    }

    @Test
    fun createButtonOpensANewChatAfterHomeIsLeftOnTheChannelsTab() {
        standIn.signIn("ben")
        val launcher = standIn.open<MainActivity>(Intent(standIn.app, MainActivity::class.java))
        var started: Intent? = null
        // started is set inside the condition, so the wait ends once the launcher has started an
        // intent that names a component.
        standIn.waitFor("home from the launcher") { started = nextScreen(launcher); started != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        // Setting selectedItemId switches the tab as a tap on it would.
        home.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CHANNELS.id
        standIn.waitFor("the channels tab") { true }
        // Takes home through the full leave-and-return lifecycle while the channels tab stays
        // selected.
        home.pause().stop().restart().start().resume()
        standIn.waitFor("the resumed home") { true }
        home.get().binding.floatActionButton.performClick()
        // Only the class of the next started intent is compared; the create screen itself is never
        // built.
        assertEquals(CreateChannelActivity::class.java.name, nextScreen(home.get())?.component?.className)
    }

    @Test
    fun groupChatWithMembersAndNameOpens() {
        val create = openNewChat()
        // confirmLayout is the group row on the create screen.
        create.findViewById<View>(R.id.confirmLayout).performClick()
        val group = standIn.next<CreateGroupChannelActivity>(create)
        confirm(group)
        // With no member picked, confirming starts no screen.
        assertNull("no members, no name screen", nextScreen(group))

        val colleagues = group.findViewById<RecyclerView>(R.id.recyclerView)
        tap(colleagues, "Ben Ortiz")
        tap(colleagues, "Cleo Hart")
        confirm(group)
        // A var, because the name screen is opened a second time after Back.
        var naming = nameScreen(group)
        val input = naming.findViewById<EditText>(R.id.groupNameInput)
        val createButton = naming.findViewById<Button>(R.id.createButton)
        standIn.waitFor("the members to name") { naming.findViewById<RecyclerView>(R.id.membersList).names() == listOf("Ben Ortiz", "Cleo Hart") }
        // The create button starts out disabled while the name is empty.
        assertFalse("an empty name can't be created", createButton.isEnabled)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        input.setText("   ")
        // A name made only of spaces also leaves the button disabled.
        assertFalse("a blank name can't be created", createButton.isEnabled)

        // Back returns the typed name without making a chat; the next visit starts from it.
        input.setText("Project")
        naming.onBackPressed()
        // Back leaves a result on the name screen, and returnResult passes it to the group screen.
        returnResult(group, naming)
        assertFalse(group.isFinishing)
        // Still two channels: going back made no chat.
        assertEquals(2, chat.channels.size)
        confirm(group)
        naming = nameScreen(group)
        // The name typed before Back comes back in the groupName extra of the next name screen and
        // fills its input.
        assertEquals("Project", naming.intent.getStringExtra("groupName"))
        assertEquals("Project", naming.findViewById<EditText>(R.id.groupNameInput).text.toString())

        naming.findViewById<EditText>(R.id.groupNameInput).setText("Project X")
        // A double tap makes one chat
        naming.findViewById<Button>(R.id.createButton).performClick()
        // Two clicks in a row; the count of three channels below shows that they made only one
        // chat.
        naming.findViewById<Button>(R.id.createButton).performClick()
        standIn.waitFor("the name screen closing") { naming.isFinishing }
        returnResult(group, naming)
        // The group screen opens the new chat after it receives the name screen's result.
        val channel = standIn.next<ChannelActivity>(group)
        val created = chat.channels.getValue(channel.channelId)
        assertEquals("Project X", created.name)
        // The creator is a member along with the two colleagues picked.
        assertEquals(setOf("u-anna", "u-ben", "u-cleo"), created.memberIds)
        assertEquals(3, chat.channels.size)
        assertTrue(group.isFinishing)
    }

    private fun openNewChat(): CreateChannelActivity {
        val home = standIn.openChannelsTab()
        // The colleagues to pick come to the device with the sync that the colleagues tab runs
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Showing the contacts tab runs the sync that brings colleagues into the contact table.
        tabs.selectedItemId = HomeTabs.CONTACTS.id
        val database = standIn.component.coyoDatabaseProvider.get() as CoyoDatabase
        standIn.waitFor("the colleagues synced") {
            // A direct count on the contact table, with the cursor closed by use; at least two
            // rows are needed for the colleagues the tests tap.
            database.query("SELECT COUNT(*) FROM contact", null).use { it.moveToFirst(); it.getInt(0) >= 2 }
        }
        tabs.selectedItemId = HomeTabs.CHANNELS.id
        // The button is clicked only after it is visible on the channels tab.
        standIn.waitFor("the create button") { home.binding.floatActionButton.visibility == View.VISIBLE }
        home.binding.floatActionButton.performClick()
        return standIn.next(home)
    }

    private fun tap(list: RecyclerView, name: String) {
        // The click follows a wait until the name is bound in the list; afterwards the helper
        // waits once more before it returns.
        standIn.waitFor("$name in the list") { name in list.names() }
        list.rows().first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
        standIn.waitFor("the tap on $name") { true }
    }

    private fun confirm(group: Activity) {
        // The confirm action is a menu item in the search bar's toolbar; performIdentifierAction
        // runs it as a menu tap would.
        val toolbar = (group.findViewById<View>(R.id.searchBar) as app.views.SearchBarView).searchToolbar
        toolbar.menu.performIdentifierAction(R.id.menuConfirm, 0)
    }

    /**
     * The !! fails the test when the group screen started nothing.
     */
    private fun nameScreen(group: Activity): GroupNameActivity =
        standIn.open(nextScreen(group)!!)

    private fun nextScreen(from: Activity): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }

    private fun returnResult(group: Activity, naming: Activity) {
        val result = shadowOf(naming)
        // Hands the name screen's result code and data to the group screen, keyed by the intent
        // that started the name screen.
        shadowOf(group).receiveResult(naming.intent, result.resultCode, result.resultIntent)
    }

    /**
     * Names are returned in row order, read from each row's name view.
     */
    private fun RecyclerView.names(): List<String> = rows().map { it.findViewById<TextView>(R.id.name).text.toString() }
}
