package com.quaranix.messenger.android.feature.main

import android.content.Intent
import android.os.Build
import cn.a_2
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.scottyab.rootbeer.RootBeerNative
import i.q0_2
import javax.inject.Inject
import ki.l_2
import kotlinx.coroutines.launch
import navigation.Navigator
import prefs.PreferenceEntry
import prefs.StringConverter
import repository.TranslationsRepository
import security.RootedDeviceChecker
import app.launch.StartupRouter
import startup.StartupRouterInitializer
import app.storage.SharedPrefsStorage
import ui.BaseActivity
import util.PreferenceHelpers
import vm.UploadsHelper
import xf.q2_2
import xx.c_2

class MainActivity : BaseActivity(0, 27) {

    @Inject
    lateinit var rootedDeviceChecker: RootedDeviceChecker
    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    @Inject
    lateinit var navigator: Navigator

    val domainRouter = lazy(StartupRouterInitializer(this, 0))
    @Inject
    lateinit var translationsRepository: TranslationsRepository
    @Inject
    lateinit var uploadsHelper: UploadsHelper

    companion object {

        const val REQUEST_CODE = 0
    }

    override fun onResume() {
        super.onResume()
        val getTrafficId = sharedPrefsStorage
        val value = intent.data.toString()
        val savedTraffic = getTrafficId.preferenceStore
        // This runs on every resume and overwrites the stored value. A null intent.data is stored
        // as the text "null".
        PreferenceEntry(savedTraffic.store, "key_deep_link", "", StringConverter.DEFAULT, savedTraffic.config)
            .set(value)
        // Загрузьте адрес ранее введенного домена. Если домен не указан, используйте адрес по умолчанию.
        if (instanceStorage().domain().isEmpty() &&
            (PreferenceHelpers.getString(instanceStorage().preferences, "previous_domain", "", "get(...)") as String)
                .isNotEmpty()) {
            instanceStorage().setDomain(
                PreferenceHelpers.getString(instanceStorage().preferences, "previous_domain", "", "get(...)") as String
            )
        }

        // After this fallback, the domain is empty only if the coyo_instance_url resource is
        // itself empty.
        if (instanceStorage().domain().isEmpty()) instanceStorage().setDomain(getString(R.string.coyo_instance_url))

        c_2.a.a("Domain: %s", instanceStorage().domain())

        // So the terms branch and the final else below are reached only when that resource is
        // empty.
        if (instanceStorage().domain().isNotEmpty()) {
            q2_2.C(this).launch {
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
        val rootBeer = q0_2()
        rootBeer.e = true
        rootBeer.I = this
        // The checks short-circuit. Once one check reports root, the later ones in the chain are
        // skipped.
        if (!rootBeer.q(ArrayList(a_2.a.asList()))) {
            val dangerousApps = ArrayList<String>()
            dangerousApps.addAll(a_2.b.asList())
            if (!rootBeer.q(dangerousApps) && !q0_2.h("su") && !q0_2.i() && !q0_2.j()) {
                val tags = Build.TAGS
                if ((tags == null || !tags.contains("test-keys")) && !q0_2.l() && !rootBeer.k() &&
                    !q0_2.h("magisk")) {
                    // No event is sent unless at least one check reported root.
                    return
                }
            }
        }
        // True if an app from that list is found, or if the native call throws
        // UnsatisfiedLinkError. False when RootBeerNative.a is false.
        val rootCloakingApps = if (!rootBeer.q(ArrayList(a_2.c.asList()))) {
            if (RootBeerNative.a) {
                try {
                    RootBeerNative().setLogDebugMessages(rootBeer.e)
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
        val testTags = Build.TAGS
        // Every check runs again here so each result can be reported separately. "isRooted" is
        // always "true" because this line is reached only after some check fired.
        val rootChecks = mapOf(
            "isRooted" to "true",
            "Root Management Apps" to rootBeer.q(ArrayList(a_2.a.asList())).toString(),
            "Potentially Dangerous Apps" to rootBeer.q(ArrayList<String>().apply {
                addAll(a_2.b.asList())
            }).toString(),
            "Root Cloaking Apps" to rootCloakingApps.toString(),
            "TestKeys" to (testTags != null && testTags.contains("test-keys")).toString(),
            "BusyBoxBinary" to q0_2.h("busybox").toString(),
            "SU Binary" to q0_2.h("su").toString(),
            "2nd SU Binary check" to q0_2.l().toString(),
            "For RW Paths" to q0_2.j().toString(),
            "Dangerous Props" to q0_2.i().toString(),
            "Root via native check" to rootBeer.k().toString(),
            "Magisk specific checks" to q0_2.h("magisk").toString()
        )
        mixpanelManager.track("rooted_device", l_2.U(rootChecks))
    }
}
