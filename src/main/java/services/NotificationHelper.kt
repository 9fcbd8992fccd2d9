package services

/**
 * Shows and drops the app's notifications.
 */
class NotificationHelper
