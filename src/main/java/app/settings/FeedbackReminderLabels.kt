package app.settings

/** The labels of the feedback reminder's frequencies, by stored index. */
val feedbackReminderLabels get() = feedback.FeedbackOptionsProvider.options
