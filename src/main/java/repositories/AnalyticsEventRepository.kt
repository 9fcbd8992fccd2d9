package repositories

/** The analytics event store stands in package repository; the community screens name it here. */
typealias AnalyticsEventRepository = repository.AnalyticsEventRepository
