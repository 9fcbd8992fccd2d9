package com.quaranix.messenger.android.start

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * S2 (launch routing) and S3 (root report), from the launcher activity under the app's own
 * CoyoApplication and dependency graph.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun launchMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    /** S2: with nothing stored, the default instance is taken and sign-in opens. */
    @Test
    fun nothingStoredOpensOnBoarding() {
        val started = shadowOf(launchMain()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component!!.className)
        assertEquals(app.getString(R.string.coyo_instance_url), prefs.getString("domain", null))
    }

    /** S2: a stored login opens home. */
    @Test
    fun storedLoginOpensHome() {
        prefs.edit().putBoolean("logged_in", true).putString("domain", "localhost:8080").commit()
        val started = shadowOf(launchMain()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
    }

    /** S2: a login that must change its password goes back to sign-in, not home. */
    @Test
    fun enforcedPasswordChangeOpensOnBoarding() {
        prefs.edit().putBoolean("logged_in", true).putBoolean("enforce_password_change", true)
            .putString("domain", "localhost:8080").commit()
        val started = shadowOf(launchMain()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component!!.className)
    }

    /** S2: the previous domain wins over the default one, and the deep link is stored. */
    @Test
    fun previousDomainAndDeepLinkAreStored() {
        prefs.edit().putString("previous_domain", "intranet.example").commit()
        launchMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://intranet.example/pages/1")))
        assertEquals("intranet.example", prefs.getString("domain", null))
        assertEquals("https://intranet.example/pages/1", prefs.getString("key_deep_link", null))
    }

    /** S3: a root check that fires sends "rooted_device" with its flags to the tracker. */
    @Test
    fun rootedDeviceReachesTracker() {
        val tags = Build.TAGS
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys,test-keys")
        try {
            prefs.edit().putBoolean("coyo_analytics_license_available", true).commit()
            val activity = launchMain()
            val mixpanel = (app.generatedComponent() as AppComponent).mixpanelProvider.get() as MixpanelAPI
            val deadline = System.currentTimeMillis() + 5000
            while (synchronized(mixpanel.events) { mixpanel.events.isEmpty() } && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }
            val (name, props) = synchronized(mixpanel.events) { mixpanel.events.first() }
            assertEquals("rooted_device", name)
            assertEquals("true", props!!.getString("isRooted"))
            assertEquals("true", props.getString("TestKeys"))
            assertTrue(props.has("SU Binary") && props.has("Magisk specific checks"))
            // The report never blocks the start: routing still went on.
            assertEquals(OnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
        }
    }
}
