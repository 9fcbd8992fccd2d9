package com.quaranix.messenger.android.settings

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.background.WorkTestApp
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** G2 the content language, G3 the feedback reminder's frequency and its worker. */
@RunWith(RobolectricTestRunner::class)
class LanguageAndReminderTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    private fun settings(): SettingsActivity {
        val home = standIn.launchHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
        // The safe calls keep the wait going while the settings entry is missing or still has no
        // text.
        standIn.waitFor("the More tab", 30_000) { home.findViewById<TextView>(R.id.menuSettings)?.text?.isNotEmpty() == true }
        home.findViewById<TextView>(R.id.menuSettings).performClick()
        return standIn.next(home)
    }

    /** The content languages offered, laid out (DE, EN, FR). */
    private fun languages(): RecyclerView {
        val settings = settings()
        settings.findViewById<android.view.View>(R.id.contentLanguageSettings).performClick()
        val list = standIn.next<LanguageActivity>(settings).findViewById<RecyclerView>(R.id.languagesRecycler)
        standIn.waitFor("the languages", 30_000) { list.adapter?.itemCount == 3 }
        // A MeasureSpec of 0 is UNSPECIFIED in both directions; the layout that follows gives the
        // list 1000×2000 px, so all three holders are bound.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun chosenLanguageIsStoredAndSent() {
        val list = languages()
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so it
        // relies on the layout done in languages.
        assertEquals(listOf("German", "English", "French"), (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.languageName).text.toString() })

        // Position 2 is French.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // The server receives the code FR, not the displayed name.
        standIn.waitFor("the language sent", 30_000) { standIn.server.home.userLanguages["u-anna"] == "FR" }
        // stored once the server's answer is back
        standIn.waitFor("the language stored") { standIn.storage.getContentLanguage() == "FR" }
    }

    @Test
    fun languageTheServerRefusesIsNotStored() {
        val list = languages()
        // The network drops French while the list is open, so the server refuses it
        standIn.server.home.languages.remove("FR")
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The wait ends once the refused PUT to the /language path is recorded, and the storage
        // check runs after it.
        standIn.waitFor("the refused language", 30_000) { standIn.server.calls.any { it.method == "PUT" && it.path.endsWith("/language") } }
        assertEquals("", standIn.storage.getContentLanguage())
    }

    /**
     * cancelAll clears earlier posts, so a notification found afterwards came from this run;
     * doWork must return success whether or not a reminder was due.
     */
    private fun remind(): Boolean {
        val notifications = standIn.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifications.cancelAll()
        val worker = TestListenableWorkerBuilder<FeedbackReminderWorker>(standIn.app).setWorkerFactory(standIn.app.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        return shadowOf(notifications).getNotification(FeedbackReminderWorker.NOTIFICATION_ID) != null
    }

    /**
     * Sets the last reminder to now minus days × 86,400,000 ms; for example, 8 days is 691,200,000
     * ms back.
     */
    private fun lastReminderDaysAgo(days: Long) = standIn.storage.preferences.getLong(FeedbackReminderWorker.KEY_LAST_REMINDER)
        .set(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))

    @Test
    @Config(application = WorkTestApp::class)
    fun reminderFrequencyIsStoredAndTheWorkerRemindsWhenDue() {
        // The reminder card shows for the tenant's core account: the server signs anna in under that id, so each sync stores it
        val anna = standIn.server.users.getValue("anna")
        // Keeps anna's password, names, email, slug and permissions and changes only the first
        // field, then signs in again so the app sees the new user.
        standIn.server.users["anna"] = StandInServer.User("core.tenant.example", "anna", anna.password, anna.displayName, anna.email, anna.slug, anna.permissions)
        standIn.signIn()
        val settings = settings()
        // Before any choice the card reads "Monthly"; choosing list item 0 stores frequency 0 and
        // shows "Weekly".
        assertEquals("Monthly", settings.getBinding().feedbackCard.tvSubtitle.text.toString())
        settings.getBinding().feedbackCard.root.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        assertEquals(0, standIn.storage.preferences.getInteger(FeedbackReminderWorker.KEY_FREQUENCY).get())
        assertEquals("Weekly", settings.getBinding().feedbackCard.tvSubtitle.text.toString())

        // The daily run that the start schedules starts the week; the reminder comes once it has passed, and not again before the next
        val driver = WorkManagerTestInitHelper.getTestDriver(standIn.app)!!
        // single() also asserts that exactly one run of the unique work "feedback_reminder" is
        // enqueued. The wait then sees a non-zero last-reminder time stored by that run.
        driver.setInitialDelayMet(WorkManager.getInstance(standIn.app).getWorkInfosForUniqueWork("feedback_reminder").get().single().id)
        standIn.waitFor("the scheduled first run") { standIn.storage.preferences.getLong(FeedbackReminderWorker.KEY_LAST_REMINDER).get() != 0L }
        // With a weekly frequency, 6 days is not yet due and 8 days is. The third call, made
        // straight after the posted reminder, must post nothing.
        lastReminderDaysAgo(6)
        assertFalse(remind())
        lastReminderDaysAgo(8)
        assertEquals(true, remind())
        assertFalse(remind())
    }

    @Test
    fun neverAndOtherUsersGetNoReminderSetting() {
        // With anna's usual account the feedback card is not shown. Even with frequency value 3
        // stored and the last reminder 400 days back, the worker posts nothing.
        assertFalse(settings().getBinding().feedbackCard.root.isShown)
        standIn.storage.preferences.getInteger(FeedbackReminderWorker.KEY_FREQUENCY).set(3)
        lastReminderDaysAgo(400)
        assertFalse(remind())
    }
}
