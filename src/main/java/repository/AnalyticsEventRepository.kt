package repository

/**
 * Records the analytics events of content screens.
 */
class AnalyticsEventRepository
