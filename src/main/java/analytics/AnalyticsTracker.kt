package analytics

/** The analytics tracker stands in package app.analytics; some view models name it here. */
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
