package praise

import com.quaranix.JoDi.engage.android.R
import listitems.PraisedUser
import repository.TranslationsRepository

/** The names of the praised colleagues, comma separated. */
fun displayNames(receivers: List<PraisedUser>): String =
    receivers.mapNotNull { it.displayName }.joinToString(", ")

/** The verb of a praise ("praised"), whatever its kind. */
fun praiseLabel(translations: TranslationsRepository, type: String?): String =
    translations.getString(R.string.timeline_praised)
