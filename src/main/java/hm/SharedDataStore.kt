package hm

/** The shared session store stands in package app.datastore; the SSO sign-in names it here. */
typealias SharedDataStore = app.datastore.SharedDataStore
