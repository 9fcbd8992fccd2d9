/*
 * Exposes a token repository and a feature manager, and passes the translations repository on to
 * ReflectionFactory.
 */
package com.quaranix.messenger.android.feature.home.news

import app.feed.FeatureManager
import core.ReflectionFactory
import repository.TokenRepository
import repository.TranslationsRepository

class FeedsContainerViewModel(
    val tokenRepository: TokenRepository,
    val featureManager: FeatureManager,
    translationsRepository: TranslationsRepository
) : ReflectionFactory(translationsRepository)
