package app.praise

import com.quaranix.JoDi.engage.android.R
import listitems.PraisedUser
import repository.TranslationsRepository

/** The text of a kudos type (celebrate, appreciate, recognize); another type is shown as it is. */
fun translatePraise(translationsRepository: TranslationsRepository, type: String?): String =
    when (type?.uppercase()) {
        "CELEBRATE" -> translationsRepository.getString(R.string.kudos_type_celebrate)
        "APPRECIATE" -> translationsRepository.getString(R.string.kudos_type_appreciate)
        "RECOGNIZE" -> translationsRepository.getString(R.string.kudos_type_recognize)
        else -> type.orEmpty()
    }

/** The praised colleagues' names in bold, joined by commas. */
fun joinRecipientNames(praisedUsers: List<PraisedUser>): String =
    praisedUsers.joinToString(", ") { "**${it.displayName.orEmpty()}**" }
