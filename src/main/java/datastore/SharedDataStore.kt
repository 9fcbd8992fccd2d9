package datastore

/** The shared session store stands in package app.datastore; the web sign-in names it here. */
typealias SharedDataStore = app.datastore.SharedDataStore
