package util

/** The analytics tracker stands in package app.analytics; the settings view model names it here. */
typealias MixpanelManager = app.analytics.AnalyticsTracker
