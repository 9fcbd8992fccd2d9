package util

/** The analytics tracker stands in package app.analytics; the feeds view model names it here. */
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
