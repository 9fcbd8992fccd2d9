/*
 * Holds the dependencies the About screen reads directly (feature flags, storage, analytics) and
 * one translation LiveData for each row title. Each is created once with the ViewModel, so the
 * activity's observers keep receiving the same streams across configuration changes.
 */
package com.quaranix.messenger.android.feature.home.menunavigations.about

import app.analytics.AnalyticsTracker as MixpanelManager
import com.quaranix.JoDi.engage.android.R
import core.BaseViewModel
import app.feed.FeatureManager
import app.firebase.FirebaseDataService
import repository.TranslationsRepository
import app.storage.SharedPrefsStorage

class AboutViewModel(
    val featureManager: FeatureManager,
    val sharedPrefsStorage: SharedPrefsStorage,
    val firebaseDataService: FirebaseDataService,
    val mixpanelManager: MixpanelManager,
    translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository) {

    val termsOfUse = translation(R.string.shared_terms_of_use)
    val privacyPolicy = translation(R.string.shared_privacy_policy)
    val legalInformation = translation(R.string.about_legal_information)
    val crashlyticsTitle = translation(R.string.about_firebase_crashlytics_title)
    val crashlyticsSubtitle = translation(R.string.about_firebase_crashlytics_subtitle)
    val domain = translation(R.string.about_domain)
    val serverVersion = translation(R.string.about_server_version)
}
