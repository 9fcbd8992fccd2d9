package xf

import app.search.filter.ContactDao

/**
 * The colleagues of the signed-in user, from the local database.
 */
class ContactsInteractor(private val contactDao: ContactDao)
