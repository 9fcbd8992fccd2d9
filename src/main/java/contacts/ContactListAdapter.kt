package contacts

/** The A-Z contacts adapter is ContactsAdapter; the contacts tab names it here. */
typealias ContactListAdapter = ContactsAdapter
