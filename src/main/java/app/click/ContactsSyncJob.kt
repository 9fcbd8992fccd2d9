package app.click

import kotlinx.coroutines.CoroutineScope

/**
 * "Show all" of the new-colleagues row (DispatchClickListener kind 0): brings the stored
 * colleagues, and with them the row, up to date.
 */
class ContactsSyncCoroutine(private val fragment: ContactsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.syncContacts()
    }
}
