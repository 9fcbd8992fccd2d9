package te

/** Holds the contact card being edited. */
interface ContactDraftHolder {
    val draft: ContactDraft
}
