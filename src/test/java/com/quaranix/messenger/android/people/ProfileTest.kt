package com.quaranix.messenger.android.people

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.feed.ActivityNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P2: a colleague's profile with follow and unfollow, and the user's own profile whose new
 * pictures are saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    private fun openProfile(id: String): ContactDetailsActivity {
        val home = standIn.launchHome()
        ActivityNavigator(home).openProfile(id, false)
        return standIn.next(home)
    }

    @Test
    fun colleagueProfileFollowsAndUnfollows() {
        standIn.storage.setGlobalPermissions(setOf("FOLLOW_USER"))
        val profile = openProfile("u-ben")
        val name = profile.findViewById<EditText>(R.id.edit_name)
        val follow = profile.findViewById<Button>(R.id.follow_button)
        standIn.waitFor("Ben's profile") { name.text.toString() == "Ben Ortiz" && follow.visibility == View.VISIBLE }
        assertFalse(optionsMenu(profile).findItem(R.id.menuContactEditSave).isVisible)

        follow.performClick()
        standIn.waitFor("the follow") { follow.text == "Unfollow" }
        assertEquals(setOf("u-anna u-ben"), standIn.server.people.follows)
        follow.performClick()
        standIn.waitFor("the unfollow") { follow.text == "Follow" }
        assertTrue(standIn.server.people.follows.isEmpty())
    }

    @Test
    fun followIsHiddenWithoutThePermission() {
        val profile = openProfile("u-ben")
        standIn.waitFor("Ben's profile") { profile.findViewById<EditText>(R.id.edit_name).text.toString() == "Ben Ortiz" }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.follow_button).visibility)
    }

    @Test
    fun ownProfileSavesPickedPictures() {
        val profile = openProfile("u-anna")
        val shadow = shadowOf(profile)
        assertTrue(optionsMenu(profile).findItem(R.id.menuContactEditSave).isVisible)
        shadow.clickMenuItem(R.id.menuContactEditSave)
        assertTrue(profile.findViewById<EditText>(R.id.edit_name).isEnabled)

        profile.findViewById<View>(R.id.edit_avatar).performClick()
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/7")))
        shadow.clickMenuItem(R.id.menuContactEditSave)
        standIn.waitFor("the saved profile") { profile.isFinishing }
        assertEquals("/external/images/7", standIn.server.spaces.profileImages["u-anna"]?.get("avatar"))
    }
}
