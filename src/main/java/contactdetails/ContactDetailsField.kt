package contactdetails

import android.text.InputType

/** A group of profile fields, as the server sends a profile's fields. */
data class ContactDetailsSection(val key: String, val fields: List<ContactDetailsField>)

/** One profile field: its key (such as "jobTitle"), its kind and its value ("" when empty). */
data class ContactDetailsField(val key: String, val type: ContactFieldType, val value: String)

/** The kinds of profile fields, in the order the profile screen binds them; each with the input type of its text. */
enum class ContactFieldType(val inputType: Int) {
    CHECKBOX(InputType.TYPE_NULL),
    TEXT(InputType.TYPE_CLASS_TEXT),
    TEXTAREA(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE),
    DATE(InputType.TYPE_CLASS_DATETIME),
    DATE_TIME(InputType.TYPE_CLASS_DATETIME),
    SELECT(InputType.TYPE_CLASS_TEXT),
    EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
    PHONE(InputType.TYPE_CLASS_PHONE),
    LINK(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI),
}
