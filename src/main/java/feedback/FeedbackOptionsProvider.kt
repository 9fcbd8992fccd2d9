package feedback

import com.quaranix.JoDi.engage.android.R

/**
 * The feedback reminder frequencies the settings screen offers; the stored
 * key_feedback_reminder_frequency is an index into options (default 2).
 */
object FeedbackOptionsProvider {
    val options: List<Int> = listOf(
        R.string.feedback_reminder_weekly,
        R.string.feedback_reminder_every_two_weeks,
        R.string.feedback_reminder_monthly,
        R.string.feedback_reminder_never
    )
}
