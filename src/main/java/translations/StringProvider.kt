package translations

import androidx.annotation.StringRes

/**
 * Texts by string resource id.
 */
interface StringProvider {
    fun getString(@StringRes id: Int): String

    /** A label: the text as a short caption. */
    fun getLabel(@StringRes id: Int): String
}
