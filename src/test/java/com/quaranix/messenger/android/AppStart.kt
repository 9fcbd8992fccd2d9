package com.quaranix.messenger.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.net.ProxySelector

/**
 * The README's start command: starts the stand-in backend on this machine, opens the app from its
 * launcher activity as a person would, follows the screens it opens, and prints the activity shown and
 * the texts of its visible views.
 * Run it with: mvn -B test -Dtest=AppStart -Dtest.quiet=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Run settings, as in the tests: the stand-in's proxy for https://localhost and its certificate.
        val server = StandInServer().start()
        ProxySelector.setDefault(server.proxySelector())
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        val context = ApplicationProvider.getApplicationContext<Context>()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var shown: Activity? = null
        var steps = 0
        while (intent != null && steps++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            println("opened: ${type.name}")
            intent = shadowOf(shown).nextStartedActivity
        }
        println("activity shown: ${shown?.javaClass?.name}")
        shown?.window?.decorView?.let { printTexts(it) }
        server.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
