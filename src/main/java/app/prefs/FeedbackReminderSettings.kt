package app.prefs

/** The feedback reminder's stored frequency (an index into the settings' options). */
object FeedbackReminderSettings {
    const val DEFAULT_FREQUENCY = 2
}
