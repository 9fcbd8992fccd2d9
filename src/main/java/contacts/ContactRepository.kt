package contacts

/** The contacts stand in package data; the dashboard names them here. */
typealias ContactRepository = data.ContactRepository
