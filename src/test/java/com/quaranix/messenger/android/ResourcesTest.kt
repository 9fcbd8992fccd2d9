/*
 * Checks under Robolectric that the app's strings resolve, using a plain Application so the app's
 * own Application class does not start.
 */
package com.quaranix.messenger.android

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.quaranix.JoDi.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    @Test
    fun appResourcesLoad() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The default-resource app_name must be Intranet.
        assertEquals("Intranet", context.getString(R.string.app_name))
    }
}
