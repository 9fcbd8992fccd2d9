package app.settings

import com.quaranix.messenger.android.io.model.receive.LanguagesResponse

/** Told which content language a row of the language list was tapped for. */
interface OnLanguageClickListener {
    fun onItemClick(item: LanguagesResponse)
}
