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
import contactdetails.ContactDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * P2: a colleague's profile with its fields and follow and unfollow, and the user's own profile
 * whose new pictures, bio and fields are saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    /**
     * Starts home, asks the navigator for the profile and returns the activity that home started;
     * the false argument is passed as given.
     */
    private fun openProfile(id: String): ContactDetailsActivity {
        val home = standIn.launchHome()
        ActivityNavigator(home).openProfile(id, false)
        return standIn.next(home)
    }

    @Test
    fun colleagueProfileFollowsAndUnfollows() {
        val profile = openProfile("u-ben")
        val name = profile.findViewById<EditText>(R.id.edit_name)
        val follow = profile.findViewById<Button>(R.id.follow_button)
        standIn.waitFor("Ben's profile") { name.text.toString() == "Ben Ortiz" && follow.visibility == View.VISIBLE }
        // On a colleague's profile the save item is hidden in the prepared menu, and the fields
        // stay read-only.
        assertFalse(optionsMenu(profile).findItem(R.id.menuContactEditSave).isVisible)
        val jobTitle = fields(profile).getValue("jobTitle").fieldInput
        assertEquals("Software engineer", jobTitle.editText!!.text.toString())
        assertFalse(jobTitle.isEnabled)

        follow.performClick()
        standIn.waitFor("the follow") { follow.text == "Unfollow" }
        // The server records a follow as one string joining both user ids.
        assertEquals(setOf("u-anna u-ben"), standIn.server.people.follows)
        follow.performClick()
        standIn.waitFor("the unfollow") { follow.text == "Follow" }
        assertTrue(standIn.server.people.follows.isEmpty())
    }

    /** The profile's field bindings by key, once its fields have come. */
    private fun fields(profile: ContactDetailsActivity): Map<String, com.quaranix.messenger.android.databinding.ContactFieldBinding> {
        // Polls until the fragment in the fields container exists and has bindings. The safe cast
        // keeps the loop going while the fragment is still missing.
        standIn.waitFor("the profile fields") {
            (profile.supportFragmentManager.findFragmentById(R.id.contact_details_fields) as? ContactDetailsFragment)?.fieldBindings?.isNotEmpty() == true
        }
        return (profile.supportFragmentManager.findFragmentById(R.id.contact_details_fields) as ContactDetailsFragment).fieldBindings
    }

    @Test
    fun ownBioAndFieldsAreSaved() {
        val profile = openProfile("u-anna")
        val fields = fields(profile)
        fun input(key: String) = fields.getValue(key).fieldInput.editText!!
        // The about field starts empty, and every input is disabled until editing is switched on.
        assertEquals(listOf("Product manager", "anna@intranet.test", ""), listOf("jobTitle", "email", "about").map { input(it).text.toString() })
        assertFalse(input("about").isEnabled)

        // The first click on the save item only enables editing; the second click below saves.
        shadowOf(profile).clickMenuItem(R.id.menuContactEditSave)
        assertTrue(input("about").isEnabled)
        input("about").setText("Runs the product team")
        // The surrounding spaces are expected to be trimmed before the value reaches the server.
        input("jobTitle").setText(" Head of product ")
        // The birthday is typed day first and expected on the server in year-month-day form.
        input("birthday").setText("03.04.1990")
        // A switch field reaches the server as the string "true".
        fields.getValue("remoteWork").fieldSwitch.isChecked = true
        shadowOf(profile).clickMenuItem(R.id.menuContactEditSave)
        standIn.waitFor("the saved profile") { profile.isFinishing }

        assertEquals("Runs the product team", standIn.server.spaces.bios["u-anna"])
        val saved = standIn.server.people.fieldValues.getValue("u-anna")
        // The email was not touched, but it is sent along with the changed fields.
        assertEquals(listOf("Head of product", "1990-04-03", "true", "anna@intranet.test"), listOf("jobTitle", "birthday", "remoteWork", "email").map { saved[it] })
    }

    @Test
    fun invalidEmailKeepsTheProfileUnsavedUntilMended() {
        val profile = openProfile("u-anna")
        val fields = fields(profile)
        // Enters edit mode before the email is changed.
        shadowOf(profile).clickMenuItem(R.id.menuContactEditSave)
        val email = fields.getValue("email").fieldInput
        email.editText!!.setText("anna at intranet")
        // The error shows as soon as the text changes, before any save is tried.
        assertEquals("Please check this value", email.error)
        shadowOf(profile).clickMenuItem(R.id.menuContactEditSave)
        // Saving with an invalid field shows the update-error toast, keeps the activity open and
        // sends nothing.
        assertEquals(profile.getString(R.string.error_while_updating_profile), ShadowToast.getTextOfLatestToast())
        assertFalse(profile.isFinishing)
        assertTrue(standIn.server.people.fieldValues.isEmpty())

        email.editText!!.setText("anna.berg@intranet.test")
        // A valid value clears the error at once, and the next save goes through.
        assertEquals(null, email.error)
        shadowOf(profile).clickMenuItem(R.id.menuContactEditSave)
        standIn.waitFor("the saved profile") { profile.isFinishing }
        assertEquals("anna.berg@intranet.test", standIn.server.people.fieldValues.getValue("u-anna")["email"])
    }

    @Test
    fun followIsHiddenWithoutThePermission() {
        // Signs in again as another account on top of setUp's sign-in. For that account the follow
        // button must stay GONE even after the profile has loaded.
        standIn.signIn("cleo")
        val profile = openProfile("u-ben")
        standIn.waitFor("Ben's profile") { profile.findViewById<EditText>(R.id.edit_name).text.toString() == "Ben Ortiz" }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.follow_button).visibility)
    }

    @Test
    fun ownProfileSavesPickedPictures() {
        val profile = openProfile("u-anna")
        val shadow = shadowOf(profile)
        // On the own profile the save item is visible in the prepared menu.
        assertTrue(optionsMenu(profile).findItem(R.id.menuContactEditSave).isVisible)
        shadow.clickMenuItem(R.id.menuContactEditSave)
        assertTrue(profile.findViewById<EditText>(R.id.edit_name).isEnabled)

        profile.findViewById<View>(R.id.edit_avatar).performClick()
        // The avatar click starts a content picker for a result, which the shadow records.
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked content URI comes back as a successful result; after saving, the server holds
        // its path under the avatar key.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/7")))
        shadow.clickMenuItem(R.id.menuContactEditSave)
        standIn.waitFor("the saved profile") { profile.isFinishing }
        assertEquals("/external/images/7", standIn.server.spaces.profileImages["u-anna"]?.get("avatar"))
    }
}
