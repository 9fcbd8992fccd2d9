package contacts

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import bg.ChatMessage

/**
 * The contacts list's rows as the screen observes them.
 */
class ContactsSource(val contacts: LiveData<PagedList<ChatMessage>>)
