/*
 * Builds the settings screen from rows in ActivitySettingsBinding. Each row gets a title and
 * subtitle, from fixed strings or from SettingsViewModel's translated LiveData, and a click that
 * goes to the navigator or to LanguageActivity. Screen changes flow one way: the legal rows and
 * the view model write a SettingsScreenType into screenState, and the observer in onCreate passes
 * it to navigator.openSettingsScreen. A preference stream for the system-wide push flag enables or
 * disables the security row and feeds SettingsActionHandler. The feedback card appears only when
 * the check in onCreate passes; otherwise its header and divider are hidden as well.
 */
package com.quaranix.messenger.android.feature.settings

import activity.BaseBindingActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivitySettingsBinding
import feedback.FeedbackOptionsProvider
import io.reactivex.BackpressureStrategy
import prefs.PreferenceDefaults
import reactive.toLiveData
import settingsui.SettingsScreenType
import app.storage.SharedPrefsStorage
import viewbinding.viewBinding
import views.setVisible

class SettingsActivity : BaseBindingActivity(
    R.layout.activity_settings
) {

    lateinit var sharedPrefsStorage: SharedPrefsStorage

    /**
     * Renames the delegate's generated getter so it does not clash on the JVM with getViewModel()
     * below; the annotation on binding does the same for getBinding().
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: SettingsViewModel by viewModels()

    @get:JvmName("bindingLazy")
    private val binding: ActivitySettingsBinding by viewBinding(ActivitySettingsBinding::bind)

    /** The screen's view model, for the settings handlers. */
    fun getViewModel(): SettingsViewModel = viewModel

    /** The screen's views, for the settings handlers. */
    fun getBinding(): ActivitySettingsBinding = binding

    /**
     * Exposes mixpanelManager, typed as an AnalyticsTracker, alongside the two getters above.
     */
    fun getAnalyticsTracker(): app.analytics.AnalyticsTracker = mixpanelManager

    companion object {
        /**
         * Compared with System.currentTimeMillis(), so it is in epoch milliseconds; before that
         * time the feedback card stays hidden.
         */
        private const val FEEDBACK_CARDS_APP_RELEASE_DATE = 1571928600000 // 24th Oct 2019 GMT
    }

    /**
     * Finishes straight away; the app bar's navigation button calls this too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding.appbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.viewModel = viewModel
        // Layout expressions bound to viewModel's LiveData only update once a lifecycle owner is
        // set.
        binding.lifecycleOwner = this

        viewModel.mixpanelManager.track("Settings")

        viewModel.screenState.observe(this) { screen ->
            navigator.openSettingsScreen(screen)
        }

        // observeOn moves emissions to the main thread before any view is touched,
        // distinctUntilChanged drops repeats of the same flag, and LATEST keeps only the newest
        // value when the LiveData side falls behind.
        viewModel.sharedPrefsStorage.preferenceStore
            .getBoolean("system_wide_push_activated", PreferenceDefaults.SYSTEM_WIDE_PUSH_ACTIVATED)
            .asObservable()
            .observeOn(viewModel.mainThreadScheduler)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(this) { activated ->
                binding.securitySettings.root.isEnabled = activated
                app.settings.SettingsActionHandler(this, 1).invoke(activated)
            }

        with(binding) {
            //feedback cards section
            if (sharedPrefsStorage.userId == "core.tenant.example" && System.currentTimeMillis() >= FEEDBACK_CARDS_APP_RELEASE_DATE) {
                feedbackCard.tvTitle.text = getString(R.string.feedback_cards_reminder)
                val frequencyOptionsId = FeedbackOptionsProvider.options

                // The stored value is a position in FeedbackOptionsProvider.options, or 2 when
                // nothing is stored, so by default the subtitle shows the third option.
                val defaultSelectionPosition: Int =
                    sharedPrefsStorage.preferenceStore.getInteger(
                        "key_feedback_reminder_frequency",
                        2
                    )
                        .get()

                //pre-set the selected frequency
                feedbackCard.tvSubtitle.text = getString(frequencyOptionsId[defaultSelectionPosition])

                val frequencyOptions: Array<String> = frequencyOptionsId.map {
                    getString(it)
                }.toTypedArray()

                // Picking an item stores its position and shows its label, so the order of the
                // options must match the positions already saved.
                feedbackCard.root.setOnClickListener {
                    AlertDialog.Builder(this@SettingsActivity)
                        .setItems(frequencyOptions) { _, which ->
                            sharedPrefsStorage.preferenceStore
                                .getInteger("key_feedback_reminder_frequency", 2)
                                .set(which)
                            feedbackCard.tvSubtitle.text = frequencyOptions[which]
                        }
                        .show()
                }
            } else {
                feedbackCard.root.visibility = View.GONE
                tvFeedbackCardSettingHeader.visibility = View.GONE
                tvFeedbackCardSettingSectionDivider.visibility = View.GONE
            }



            //security section
            with(securitySettings) {
                root.setVisible(this@SettingsActivity.viewModel.sharedPrefsStorage.isSecurityAvailable())
                // this@SettingsActivity is needed because inside with(binding), a bare viewModel
                // would mean the binding's viewModel variable set above.
                this@SettingsActivity.viewModel.securityTitle.observe(this@SettingsActivity) { title ->
                    tvTitle.text = title
                }

                this@SettingsActivity.viewModel.securitySubtitle.observe(this@SettingsActivity) { subtitle ->
                    tvSubtitle.text = subtitle
                }
            }
            securitySettings.root.setOnClickListener {
                navigator.openSecuritySettings()
            }


            //feedback section settings
            with(sendFeedbackSettings) {
                tvTitle.text = getString(R.string.settings_send_feedback_title)
                tvSubtitle.text = getString(R.string.settings_send_feedback_subtitle)
            }
            sendFeedbackSettings.root.setOnClickListener {
                navigator.openSendFeedback()
            }


            //license section
            with(licensesSettings) {
                tvTitle.text = getString(R.string.settings_licenses_title)
                tvSubtitle.text = getString(R.string.settings_licenses_subtitle)
            }
            licensesSettings.root.setOnClickListener {
                navigator.openLicenses()
            }

            // These rows are looked up by id and only write screenState; the screenState observer
            // above does the navigation.
            mapOf(R.id.legalNoteSettings to SettingsScreenType.LEGAL_NOTE, R.id.dataProtectionSettings to SettingsScreenType.DATA_PROTECTION, R.id.termsSettings to SettingsScreenType.TERMS)
                .forEach { (row, screen) -> findViewById<View>(row).setOnClickListener { this@SettingsActivity.viewModel.screenState.value = screen } }


            //content language section
            with(contentLanguageSettings) {
                this@SettingsActivity.viewModel.contentLanguageTitle.observe(this@SettingsActivity) { title ->
                    tvTitle.text = title
                }

                this@SettingsActivity.viewModel.contentLanguageSubtitle.observe(this@SettingsActivity) { subtitle ->
                    tvSubtitle.text = subtitle
                }
            }
            contentLanguageSettings.root.setOnClickListener {
                startActivity(Intent(this@SettingsActivity, LanguageActivity::class.java))
            }
        }
    }
}
