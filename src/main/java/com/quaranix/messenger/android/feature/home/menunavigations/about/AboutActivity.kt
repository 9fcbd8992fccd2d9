/*
 * Builds the About screen from one row layout repeated for each entry. Each included row gets its
 * visibility, a click target that opens another activity, and a title fed by a translation
 * LiveData from AboutViewModel. The domain, app version and server version are written straight
 * into each row's value text. The crash report row reads and writes preferences directly. The
 * screen ends by recording an analytics screen view under its name.
 */
package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityAboutBinding
import viewbinding.viewBinding

class AboutActivity : BaseActivity(R.layout.activity_about, 19) {

    val viewModel by viewModels<AboutViewModel>()
    val binding by viewBinding(ActivityAboutBinding::bind)

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar's navigation icon and the back press both just finish this activity.
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.aboutTermsOfServiceInclude.apply {
            // The terms row shows only when both storage checks return true. Otherwise it stays
            // hidden, although its click listener and title observer are still attached.
            root.isVisible = viewModel.featureManager.sharedPrefsStorage.isSystemWideTermsRequired() && viewModel.featureManager.sharedPrefsStorage.isBackendVersionSupported()
            itemValueTextView.isVisible = false
            itemActionTextView.isVisible = false

            root.setOnClickListener { startActivity(Intent(this@AboutActivity, TermsOfServiceActivity::class.java)) }
            viewModel.termsOfUse.observe(this@AboutActivity) { itemTitleTextView.text = it }
        }

        binding.lifecycleOwner = this

        binding.aboutPrivacyPolicyInclude.apply {
            itemActionTextView.isVisible = true
            itemValueTextView.isVisible = false

            root.setOnClickListener { startActivity(Intent(this@AboutActivity, AgreementsActivity::class.java)) }
            viewModel.privacyPolicy.observe(this@AboutActivity) { itemTitleTextView.text = it }
        }

        binding.aboutLegalInformationInclude.apply {
            itemActionTextView.isVisible = true
            itemValueTextView.isVisible = false

            root.setOnClickListener { startActivity(Intent(this@AboutActivity, LegalInformationActivity::class.java)) }
            viewModel.legalInformation.observe(this@AboutActivity) { itemTitleTextView.text = it }
        }

        binding.aboutFirebaseCrashlyticsInclude.apply {
            // The crash report row is shown unless the stored flag is false; a missing key counts
            // as true.
            root.isVisible = viewModel.sharedPrefsStorage.preferences.get("mobile_crash_report_active", true)

            // Every switch change is saved under the user setting key. The listener is attached
            // before the initial isChecked assignment below, so that assignment can fire it and
            // write the value just read back unchanged.
            crashSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.sharedPrefsStorage.preferences.put("firebase_crashlytics_enabled_by_user", isChecked)
            }
            crashSwitch.isChecked = viewModel.sharedPrefsStorage.preferences.get("firebase_crashlytics_enabled_by_user", true)

            viewModel.crashlyticsTitle.observe(this@AboutActivity) { itemTitleTextView.text = it }
            viewModel.crashlyticsSubtitle.observe(this@AboutActivity) { itemValueTextView.text = it }
        }

        binding.aboutDomainInclude.apply {
            itemValueTextView.isVisible = true
            // The stored domain fills the value text once, while the title follows its
            // translation.
            itemValueTextView.text = viewModel.sharedPrefsStorage.getDomain()

            itemActionTextView.isVisible = false

            viewModel.domain.observe(this@AboutActivity) { itemTitleTextView.text = it }
        }

        binding.aboutAppVersionInclude.apply {
            itemTitleTextView.text = getString(R.string.about_app_version)
            itemValueTextView.apply {
                isVisible = true
                // With these arguments the value reads "6.43.0 (2090884888)".
                text = String.format("%s (%s)", "6.43.0", 2090884888)
            }
            itemActionTextView.isVisible = false
        }

        binding.aboutServerVersionInclude.apply {
            itemValueTextView.apply {
                isVisible = true
                // For a stored backend version with major 2, minor 5 and patch 1, the value reads
                // "2.5.1". With none stored, the text is set to null and the field shows empty.
                text = viewModel.sharedPrefsStorage.getBackendVersion()?.let { it.major.toString() + "." + it.minor + "." + it.patch }
            }

            itemActionTextView.isVisible = false

            viewModel.serverVersion.observe(this@AboutActivity) { itemTitleTextView.text = it }
        }

        // The action bar title follows the translated about title; the safe call does nothing when
        // there is no action bar.
        viewModel.translation(R.string.about_title, "").observe(this) { title -> supportActionBar?.title = title }

        // Records a screen view for this screen once per onCreate, so recreating the activity
        // records it again.
        viewModel.mixpanelManager.trackScreen("About")
    }
}
