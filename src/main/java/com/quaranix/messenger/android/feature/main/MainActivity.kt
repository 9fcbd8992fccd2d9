/*
 * Launches the app: on each resume it keeps an incoming link, settles which instance domain to use
 * and hands off to a startup router, and on each start it runs root checks and reports them. The
 * domain comes from current storage first, then from a previously saved value, then from a bundled
 * default. The router is built lazily from this activity and reused. The root check returns early
 * when no individual check finds anything; otherwise it runs the checks again into a map and sends
 * the map as JSON under one event name.
 */
package com.quaranix.messenger.android.feature.main

import android.content.Intent
import android.os.Build
import com.scottyab.rootbeer.Const
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import javax.inject.Inject
import app.util.toJson
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.feed.ActivityNavigator as Navigator
import repository.TranslationsRepository
import security.RootedDeviceChecker
import app.launch.StartupRouter
import app.di.MainRouterFactory
import app.launch.FirebaseUtils
import app.launch.LaunchCallback as StartupRouterInitializer
import app.storage.SharedPrefsStorage
import ui.BaseActivity
import util.PreferenceHelpers
import vm.UploadsHelper
import timber.log.Timber

class MainActivity : BaseActivity(0, 27) {

    @Inject
    lateinit var rootedDeviceChecker: RootedDeviceChecker
    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    @Inject
    lateinit var navigator: Navigator

    /**
     * Built on the first read of value, so one router is created per activity instance and reused
     * across resumes.
     */
    val domainRouter = lazy(StartupRouterInitializer(this, 0))
    @Inject
    lateinit var translationsRepository: TranslationsRepository
    @Inject
    lateinit var uploadsHelper: UploadsHelper
    @Inject
    lateinit var mainRouterFactory: MainRouterFactory
    @Inject
    lateinit var firebaseUtils: FirebaseUtils
    lateinit var crashProxy: app.crash.CrashProxy

    companion object {

        const val REQUEST_CODE = 0
    }

    override fun onResume() {
        super.onResume()
        val getTrafficId = sharedPrefsStorage
        // A null data would give the text "null", but the value is only stored when data is
        // present.
        val value = intent?.data.toString()
        val savedTraffic = getTrafficId.preferenceStore
        // Only a launch with a link stores it: the route on after sign-in or unlock comes without
        // one and keeps the stored link for home to open.
        if (intent?.data != null) savedTraffic.getString("key_deep_link", "")
            .set(value)
        // Загрузьте адрес ранее введенного домена. Если домен не указан, используйте адрес по умолчанию.
        if (instanceStorage().domain().isEmpty() &&
            (PreferenceHelpers.getString(instanceStorage().preferences, "previous_domain", "", "get(...)") as String)
                .isNotEmpty()) {
            instanceStorage().setDomain(
                PreferenceHelpers.getString(instanceStorage().preferences, "previous_domain", "", "get(...)") as String
            )
        }

        if (instanceStorage().domain().isEmpty()) instanceStorage().setDomain(getString(R.string.coyo_instance_url))

        Timber.d("Domain: %s", instanceStorage().domain())

        // A non-empty domain starts the router in a coroutine bound to the activity lifecycle, so
        // it is cancelled if the activity is destroyed first.
        if (instanceStorage().domain().isNotEmpty()) {
            lifecycleScope.launch {
                (domainRouter.value as StartupRouter).start()
            }
        } else if (sharedPrefsStorage.shouldAcceptTerms()) {
            val activityLauncher = activityLauncher()
            activityLauncher.open(Intent(activityLauncher.activity, AcceptTermsActivity::class.java))
        } else {
            (domainRouter.value as StartupRouter).start()
        }
    }

    override fun onStart() {
        super.onStart()
        /**
         * Check if device is rooted
         */
        val rootBeer = RootBeer(this)
        // Logging makes the library write each check's findings to the log.
        rootBeer.setLogging(true)
        // The nested conditions return only when nothing is found: no management apps, no
        // dangerous apps from the library's list, no su binary, no dangerous props, no writable
        // system paths, no test-keys tag, no su found by the second check, no native root and no
        // magisk binary. Any single positive falls through to the report.
        if (!rootBeer.detectRootManagementApps()) {
            val dangerousApps = ArrayList<String>()
            dangerousApps.addAll(Const.knownDangerousAppsPackages.asList())
            if (!rootBeer.detectPotentiallyDangerousApps(dangerousApps.toTypedArray()) && !rootBeer.checkForBinary("su") && !rootBeer.checkForDangerousProps() && !rootBeer.checkForRWPaths()) {
                // A null Build.TAGS counts as not having test-keys.
                val tags = Build.TAGS
                if ((tags == null || !tags.contains("test-keys")) && !rootBeer.checkSuExists() && !rootBeer.checkForRootNative() &&
                    !rootBeer.checkForBinary("magisk")) {
                    return
                }
            }
        }
        // True if an app from that list is found, or if the native call throws
        // UnsatisfiedLinkError. False when the native library was not loaded.
        val rootCloakingApps = if (!rootBeer.detectRootCloakingApps()) {
            if (RootBeerNative().wasNativeLibraryLoaded()) {
                try {
                    RootBeerNative().setLogDebugMessages(true)
                    false
                } catch (e: UnsatisfiedLinkError) {
                    true
                }
            } else {
                false
            }
        } else {
            true
        }
        // The map below repeats every check, so each one runs a second time for the report.
        val testTags = Build.TAGS
        // isRooted is a fixed true, since this point is reached only after some check came back
        // positive; every other value is one check's own result as text.
        val rootChecks = mapOf(
            "isRooted" to "true",
            "Root Management Apps" to rootBeer.detectRootManagementApps().toString(),
            "Potentially Dangerous Apps" to rootBeer.detectPotentiallyDangerousApps(ArrayList<String>().apply {
                addAll(Const.knownDangerousAppsPackages.asList())
            }.toTypedArray()).toString(),
            "Root Cloaking Apps" to rootCloakingApps.toString(),
            "TestKeys" to (testTags != null && testTags.contains("test-keys")).toString(),
            "BusyBoxBinary" to rootBeer.checkForBinary("busybox").toString(),
            "SU Binary" to rootBeer.checkForBinary("su").toString(),
            "2nd SU Binary check" to rootBeer.checkSuExists().toString(),
            "For RW Paths" to rootBeer.checkForRWPaths().toString(),
            "Dangerous Props" to rootBeer.checkForDangerousProps().toString(),
            "Root via native check" to rootBeer.checkForRootNative().toString(),
            "Magisk specific checks" to rootBeer.checkForBinary("magisk").toString()
        )
        // Sent as one JSON payload under the rooted_device event, once on every start of a device
        // that fails the checks.
        mixpanelManager.track("rooted_device", toJson(rootChecks))
    }
}
