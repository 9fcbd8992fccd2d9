package te

/** A contact editing screen: saved cards go to updateListener. */
interface ContactEditor {
    val updateListener: ContactUpdateListener
}
