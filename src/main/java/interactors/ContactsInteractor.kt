package interactors

/** The contacts interactor stands in package xf; the web sign-in names it here. */
typealias ContactsInteractor = xf.ContactsInteractor
